/*
 * Pairs each integer file category code, 1 to 3, with a matching name string.
 */
package com.brarerix.api_base.common;

/**
 * 文件类型
 */

public interface FileTypeCode {
    int IMG_CODE = 1;
    String IMG_NAME = "Img";
    int AUDIO_CODE = 2;//音频
    String AUDIO_NAME = "Audio";
    int FILE_CODE = 3;
    String FILE_NAME = "File";
}
