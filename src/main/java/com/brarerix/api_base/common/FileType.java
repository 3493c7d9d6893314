/*
 * Lower-case file extension strings; interface fields are implicitly public static final, and
 * string comparisons against them are case-sensitive, so an upper-case extension will not equal
 * them.
 */
package com.brarerix.api_base.common;

/**
 * 文件类型
 */

public interface FileType {
    String JPG = "jpg";
    String JPEG = "jpeg";
    String PNG = "png";
    String MP4 = "mp4";
    String MP3 = "mp3";
    String PDF = "pdf";
    String TXT = "txt";
    String DOC = "doc";
    String DOCX = "docx";
    String XLS = "xls";
    String XLSX = "xlsx";
    String PPT = "ppt";
    String PPTX = "pptx";
    String RAR = "rar";
    String ZIP = "zip";
}
