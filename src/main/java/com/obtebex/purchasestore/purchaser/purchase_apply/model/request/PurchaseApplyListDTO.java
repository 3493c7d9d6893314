/*
 * Collects the query fields for the apply list, adding model and an apply-time range to the fields
 * that PurchaseRequirementsListDTO has. The two classes share no supertype, so each is filled
 * separately.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.model.request;

import java.io.Serializable;

/**
 * 采购申请列表查询参数
 */
public class PurchaseApplyListDTO implements Serializable {

    /**
     * current and size are primitive ints, so an unset instance reports 0 for both, never null.
     * The String filters, by contrast, stay null until set.
     */
    private int current;
    private int size;
    private String keyWord;
    private String status;
    private String model;
    /**
     * The range bounds are plain Strings with no ordering check, so a start later than the end is
     * kept as given.
     */
    private String startApplyTime;
    private String endApplyTime;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getStartApplyTime() {
        return startApplyTime;
    }

    public void setStartApplyTime(String startApplyTime) {
        this.startApplyTime = startApplyTime;
    }

    public String getEndApplyTime() {
        return endApplyTime;
    }

    public void setEndApplyTime(String endApplyTime) {
        this.endApplyTime = endApplyTime;
    }
}
