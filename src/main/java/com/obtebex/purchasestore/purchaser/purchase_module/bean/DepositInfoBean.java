/*
 * Holds one deposit payment record: id, paying company, pay time as text, amount and a status
 * code. Every field is boxed or a reference, so each reads null until set.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;

/**
 * 保证金
 */
public class DepositInfoBean implements Serializable {

    private Long id;
    private String payCompanyName;
    private String payTime;
    /**
     * amount is a binary Double, so decimal sums can drift: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double amount;
    private Integer status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPayCompanyName() {
        return payCompanyName;
    }

    public void setPayCompanyName(String payCompanyName) {
        this.payCompanyName = payCompanyName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
