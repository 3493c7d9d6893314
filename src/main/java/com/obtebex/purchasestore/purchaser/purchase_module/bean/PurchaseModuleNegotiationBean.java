/*
 * Holds one member's negotiation scores, commercial, technology and price parts plus a total, all
 * as BigDecimal so decimal digits stay exact.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 谈判评分
 */
public class PurchaseModuleNegotiationBean implements Serializable {

    private String memberName;
    /**
     * Compare scores with compareTo, not equals: new BigDecimal("1.0").equals(new
     * BigDecimal("1.00")) is false because the scales differ, while compareTo returns 0.
     */
    private BigDecimal commercialScore;
    private BigDecimal technologyScore;
    private BigDecimal priceScore;
    /**
     * totalScore is stored as given and not summed from the parts here, so parts of 30, 40 and 25
     * can sit beside any total.
     */
    private BigDecimal totalScore;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public BigDecimal getCommercialScore() {
        return commercialScore;
    }

    public void setCommercialScore(BigDecimal commercialScore) {
        this.commercialScore = commercialScore;
    }

    public BigDecimal getTechnologyScore() {
        return technologyScore;
    }

    public void setTechnologyScore(BigDecimal technologyScore) {
        this.technologyScore = technologyScore;
    }

    public BigDecimal getPriceScore() {
        return priceScore;
    }

    public void setPriceScore(BigDecimal priceScore) {
        this.priceScore = priceScore;
    }

    public BigDecimal getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(BigDecimal totalScore) {
        this.totalScore = totalScore;
    }
}
