package com.brarerix.api_base.utils;

/**
 * Sub-directories of the app's file folder (FileUtils.getFilePath(FileType)).
 */
public enum FileType {
    FILE("File");

    private final String name;

    FileType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
