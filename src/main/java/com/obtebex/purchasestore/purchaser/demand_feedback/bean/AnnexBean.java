/*
 * Plain holder with getters and setters; DemandFeedbackBean and DemandFeedbackRequestBean each
 * carry a list of these.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback.bean;

/**
 * An uploaded attachment: file name, stored path and size in bytes.
 */
public class AnnexBean {
    private String name;
    private String absolutePath;
    /**
     * Primitive long, so an unset size reads 0 and cannot be told apart from an empty file.
     */
    private long fileSize;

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

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
