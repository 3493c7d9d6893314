package com.brarerix.api_base.base;

/**
 * The interface File type.
 *
 * @description 文件的类型
 */
public interface FileType {
    /**
     * Doc string.
     */
    String DOC = "doc";
    /**
     * Docx string.
     */
    String DOCX = "docx";
    /**
     * Ppt string.
     */
    String PPT = "ppt";
    /**
     * Pptx string.
     */
    String PPTX = "pptx";
    /**
     * Xls string.
     */
    String XLS = "xls";
    /**
     * Xlsx string.
     */
    String XLSX = "xlsx";
    /**
     * Pdf string.
     */
    String PDF = "pdf";
    /**
     * Rar string.
     */
    String RAR = "rar";
    /**
     * Zip string.
     */
    String ZIP =  "zip";

    /**
     * Mp 3 string.
     */
    //音频
     String MP3= "mp3";
     //视频
     String MP4="mp4";
    //文本数据
     String TXT="txt";
    //jpg格式的图片
    String JPG="jpg";
    //jpeg格式的图片
    String JPEG="jpeg";
    //png格式的图片
    String PNG="png";

}
