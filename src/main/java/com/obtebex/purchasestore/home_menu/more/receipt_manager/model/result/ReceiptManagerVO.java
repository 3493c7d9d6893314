/*
 * Read-only receipt row with getters only. The three quantities are Integers and may be null,
 * while postWay is an int that defaults to 0.
 */
package com.obtebex.purchasestore.home_menu.more.receipt_manager.model.result;

/**
 * One row of the receipt list: the order, its supplier, quantities and the delivery or receipt details.
 */
public class ReceiptManagerVO {

    private String orderName;
    private String supplierName;
    private String dutyName;
    /**
     * amount is kept as text, so it must be parsed before any arithmetic.
     */
    private String amount;
    /**
     * total, sendTotal and receiveTotal are Integers, so each needs a null check before it is
     * compared or subtracted.
     */
    private Integer total;
    private Integer sendTotal;
    private Integer receiveTotal;
    private String receiveName;
    private String receiveAddr;
    private String receiveTime;
    private String createTime;
    /**
     * postWay is a primitive int, so an unset value cannot be told apart from an explicit 0.
     */
    private int postWay;

    public String getOrderName() {
        return orderName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getDutyName() {
        return dutyName;
    }

    public String getAmount() {
        return amount;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getSendTotal() {
        return sendTotal;
    }

    public Integer getReceiveTotal() {
        return receiveTotal;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveAddr() {
        return receiveAddr;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPostWay() {
        return postWay;
    }
}
