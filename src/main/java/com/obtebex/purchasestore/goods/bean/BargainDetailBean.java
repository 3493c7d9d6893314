/*
 * Response model whose fields have getters and no setters; nothing in the class assigns them, so
 * each value is whatever was filled in from outside. The nested file type follows the same
 * pattern.
 */
package com.obtebex.purchasestore.goods.bean;

import java.util.List;

/**
 * One bargain record in full; status 0 pending, 1 passed, 2 rejected (with a reason). Prices are text as sent.
 */
public class BargainDetailBean {

    private String createByName;
    private String createTime;
    private String currentPrice;
    /**
     * Nothing here gives it a default, so it may be null when no files are attached.
     */
    private List<FileListDTO> fileList;
    private String idealPrice;
    private String model;
    private String operatorPrice;
    private String originalPrice;
    private String rejectReason;
    private String remark;
    private String spuName;
    /**
     * A boxed Integer, so a missing status is null and must be checked before comparing it with 0,
     * 1 or 2.
     */
    private Integer status;
    /**
     * title and remark are separate fields; title is not derived from the other fields.
     */
    private String title;

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public List<FileListDTO> getFileList() {
        return fileList;
    }

    public String getIdealPrice() {
        return idealPrice;
    }

    public String getModel() {
        return model;
    }

    public String getOperatorPrice() {
        return operatorPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getRemark() {
        return remark;
    }

    public String getSpuName() {
        return spuName;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * An attached file.
     */
    public static class FileListDTO {

        /**
         * Kept as a plain string; nothing checks whether it is a local path or a URL.
         */
        private String absolutePath;
        private String name;

        public String getAbsolutePath() {
            return absolutePath;
        }

        public String getName() {
            return name;
        }
    }
}
