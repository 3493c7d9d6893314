/*
 * Holds a negotiation result as plain fields: a business price id, a list of review entries,
 * online and offline attachment lists, and an offline flag. Getters and setters store and return
 * values with no validation or derived data.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 采购模块 - 协商结果Bean
 */
public class PurchaseModuleNegotiationResultBean implements Serializable {

    /**
     * Boxed Long, so an absent id stays null rather than 0.
     */
    private Long businessPriceId;

    /**
     * 评审列表
     */
    private List<PurchaseModuleNegotiationBean> scoreList;

    /**
     * 附件列表
     */
    private List<Object> fileList;

    /**
     * 线下附件列表
     */
    private List<Object> offlineFileList;

    /**
     * 是否线下
     */
    private Boolean isOffline;

    public Long getBusinessPriceId() {
        return businessPriceId;
    }

    public void setBusinessPriceId(Long businessPriceId) {
        this.businessPriceId = businessPriceId;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this bean.
     */
    public List<PurchaseModuleNegotiationBean> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<PurchaseModuleNegotiationBean> scoreList) {
        this.scoreList = scoreList;
    }

    /**
     * Elements are typed Object; Java serialization of this bean succeeds only if each list and
     * every element in it is serializable.
     */
    public List<Object> getFileList() {
        return fileList;
    }

    public void setFileList(List<Object> fileList) {
        this.fileList = fileList;
    }

    public List<Object> getOfflineFileList() {
        return offlineFileList;
    }

    public void setOfflineFileList(List<Object> offlineFileList) {
        this.offlineFileList = offlineFileList;
    }

    /**
     * Nullable Boolean with three states; unboxing a null here throws NullPointerException.
     */
    public Boolean getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Boolean isOffline) {
        this.isOffline = isOffline;
    }
}
