/*
 * Holds one upload's local and server-side file data. relativePath and newFileName have only
 * getters, so their values come from deserializing a response, not from calls in this code.
 */
package com.brarerix.api_base.common;

/**
 * A file to upload (local absolutePath, name, size) and, after upload, where the server keeps it.
 */
public class FileModel {
    private String absolutePath;
    private String relativePath;
    private String name;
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

    public String getRelativePath() {
        return relativePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewFileName() {
        return newFileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
