/*
 * Pairs a display name with an absolute file path for one invoice file. It is Serializable, so it
 * can travel between screens.
 */
package com.obtebex.purchasestore.invoice.bean;

import java.io.Serializable;

public class InvoiceFileBean implements Serializable {
    private String name;
    /**
     * Stored as a plain string; nothing here checks that the file exists.
     */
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
