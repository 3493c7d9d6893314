/*
 * Stores one comment as mutable fields with direct accessors. The same type appears in both
 * comment lists of PurchaserApplyApproveVO.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.model.result;

import java.io.Serializable;

/**
 * 审批评论
 */
public class PurchaserCommentVo implements Serializable {

    /**
     * id is a boxed Long and stays null until set.
     */
    private Long id;
    private String content;
    private String pictureUrl;
    /**
     * createBy is a numeric Long while createByName is text. The class keeps them separately and
     * never fills one from the other.
     */
    private Long createBy;
    private String createByName;
    /**
     * createTime is text, and no format is enforced here.
     */
    private String createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
