/*
 * Holds a file's path, names and size. relativePath and newFileName have no accessors in this
 * class, and name has only a getter, so name is filled only by deserialization.
 */
package com.brarerix.api_base.model;

/**
 * A picked or uploaded file: local or server path, its original name and size in bytes.
 */
public class BaseFileModel {
    private String absolutePath;
    private String relativePath;
    private String name;
    private String originalFileName;
    private String newFileName;
    /**
     * Stays 0 until setFileSize is called.
     */
    private long fileSize;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getName() {
        return name;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
