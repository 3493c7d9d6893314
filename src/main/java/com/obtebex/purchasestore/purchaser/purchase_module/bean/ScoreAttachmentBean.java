/*
 * Holds one scoring attachment as four strings: name, fileName, absolutePath and roundsText, each
 * null until set.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;

/**
 * 评分附件
 */
public class ScoreAttachmentBean implements Serializable {

    private String name;
    private String fileName;
    private String absolutePath;
    /**
     * roundsText is already text, unlike the Integer roundsNum of the rounds beans, so it is used
     * as given and not computed here.
     */
    private String roundsText;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getRoundsText() {
        return roundsText;
    }

    public void setRoundsText(String roundsText) {
        this.roundsText = roundsText;
    }
}
