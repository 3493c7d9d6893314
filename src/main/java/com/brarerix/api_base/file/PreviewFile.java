package com.brarerix.api_base.file;

/**
 * One converted page of a document preview, as HTML.
 */
public class PreviewFile {
    private String fileHtml;

    public String getFileHtml() {
        return fileHtml;
    }
}
