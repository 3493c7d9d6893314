/*
 * Query parameters for one page of orders: page number and size, a single status, lists of
 * statuses to include or exclude, an evaluate-status value, a goods-name filter and a credit
 * value.
 */
package com.obtebex.purchasestore.order.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDTO implements Serializable {
    /**
     * Primitive ints default to 0 when never set, so an unset page or size is still sent.
     */
    private int current;
    private int size;
    private String status;
    /**
     * Null and empty lists are distinct states here, and nothing in this class turns one into the
     * other.
     */
    private List<String> includeStatus;
    private List<String> excludeStatus;
    /**
     * Kept as a String, unlike the Integer field of the same name in OrderBean.OrderInfoDTO.
     */
    private String purchaseEvaluateStatus;
    private String goodName;
    private String credit;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getIncludeStatus() {
        return includeStatus;
    }

    public void setIncludeStatus(List<String> includeStatus) {
        this.includeStatus = includeStatus;
    }

    public List<String> getExcludeStatus() {
        return excludeStatus;
    }

    public void setExcludeStatus(List<String> excludeStatus) {
        this.excludeStatus = excludeStatus;
    }

    public String getPurchaseEvaluateStatus() {
        return purchaseEvaluateStatus;
    }

    public void setPurchaseEvaluateStatus(String purchaseEvaluateStatus) {
        this.purchaseEvaluateStatus = purchaseEvaluateStatus;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }
}
