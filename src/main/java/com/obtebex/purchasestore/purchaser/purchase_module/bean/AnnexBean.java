/*
 * Holds one attachment as a display name and a path string, both null until set. It is
 * Serializable, so it can travel inside other serializable beans that keep a list of files.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;

/**
 * 附件
 */
public class AnnexBean implements Serializable {

    private String name;
    private String absolutePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }
}
