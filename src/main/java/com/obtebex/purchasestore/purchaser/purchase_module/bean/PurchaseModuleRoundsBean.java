/*
 * Holds one quotation round as an id and a round number. Both are boxed and null until set, and
 * the class is Serializable.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;

/**
 * 报价轮次
 */
public class PurchaseModuleRoundsBean implements Serializable {

    private Long id;
    private Integer roundsNum;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRoundsNum() {
        return roundsNum;
    }

    public void setRoundsNum(Integer roundsNum) {
        this.roundsNum = roundsNum;
    }
}
