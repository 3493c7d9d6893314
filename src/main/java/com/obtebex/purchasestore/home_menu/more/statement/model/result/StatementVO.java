/*
 * Read-only statement row. Every field has a getter and none has a setter, so values come in from
 * outside and are not changed here.
 */
package com.obtebex.purchasestore.home_menu.more.statement.model.result;

/**
 * One row of the statement list.
 */
public class StatementVO {

    private String statementCode;
    /**
     * statementStatus is an int and defaults to 0, while orderCount is an Integer that may be
     * null.
     */
    private int statementStatus;
    private Integer orderCount;
    /**
     * amount is text and needs parsing before any arithmetic.
     */
    private String amount;
    private String supplierName;
    private String settlementName;
    private String createByName;
    private String createAvatar;
    private String createTime;

    public String getStatementCode() {
        return statementCode;
    }

    public int getStatementStatus() {
        return statementStatus;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public String getAmount() {
        return amount;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSettlementName() {
        return settlementName;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateAvatar() {
        return createAvatar;
    }

    public String getCreateTime() {
        return createTime;
    }
}
