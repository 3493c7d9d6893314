/*
 * Collects paging, keyword, a status list, a type and a start and end budget time through setters
 * only; with no getters, the values leave the object only through reflection or serialization.
 */
package com.obtebex.purchasestore.purchaser.budget.model.request;

import java.util.List;

/**
 * 预算列表查询条件
 */
public class PurchaserBudgetListDTO {
    /**
     * current and size are primitive ints, so an unset page or size stays 0 rather than being left
     * out.
     */
    private int current;
    private int size;
    private String keyWord;
    private List<String> auditStatus;
    private String type;
    private String strBudgetTime;
    private String endBudgetTime;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setAuditStatus(List<String> auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStrBudgetTime(String strBudgetTime) {
        this.strBudgetTime = strBudgetTime;
    }

    public void setEndBudgetTime(String endBudgetTime) {
        this.endBudgetTime = endBudgetTime;
    }
}
