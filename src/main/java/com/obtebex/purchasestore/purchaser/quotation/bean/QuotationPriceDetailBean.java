/*
 * Holds one quotation submission on an application: its round, delivery time, text content, total
 * money, creator, status codes and attachment lists. Every field is read and written through a
 * plain getter and setter without checks. The attachment fields are typed Object, so they accept
 * any runtime value. For Java serialization of the whole bean to succeed, those values must
 * themselves be Serializable, otherwise NotSerializableException is thrown.
 */
package com.obtebex.purchasestore.purchaser.quotation.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class QuotationPriceDetailBean implements Serializable {

    /**
     * The ids are boxed Long values, null when absent. roundsId ties the quotation to a round but
     * isn't checked against applyId here.
     */
    private Long id;
    private Long applyId;
    private Long businessId;
    private Long roundsId;
    private String deliverDateTime;
    private String quotationContent;
    /**
     * An exact BigDecimal amount. Formatting and rounding are left to the caller.
     */
    private BigDecimal totalMoney;
    /**
     * The Boolean flags are boxed, so null is possible and must be handled before unboxing.
     */
    private Boolean isAnnex;
    /**
     * Typed Object, so callers must test the runtime type and cast before iterating. A cast to the
     * wrong type fails with ClassCastException when the value is used.
     */
    private Object annexList;
    private Boolean isCost;
    private Integer winStatus;
    private Long createBy;
    private String createName;
    private String createTime;
    /**
     * The four categorized attachment fields are independent of annexList and of each other.
     * Nothing here merges or validates them against isAnnex.
     */
    private Object annexCommercialList;
    private Object annexTechanologyList;
    private Object annexPriceList;
    private Object annexOtherList;
    /**
     * Integer status codes whose values aren't defined in this class. Null is possible and differs
     * from any code.
     */
    private Integer businessStatus;
    private Integer decryptStatus;
    /**
     * A free-form string stored exactly as received. Nothing here parses or validates it.
     */
    private String fuzzyColor;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getApplyId() {
        return applyId;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public Long getRoundsId() {
        return roundsId;
    }

    public void setRoundsId(Long roundsId) {
        this.roundsId = roundsId;
    }

    public String getDeliverDateTime() {
        return deliverDateTime;
    }

    public void setDeliverDateTime(String deliverDateTime) {
        this.deliverDateTime = deliverDateTime;
    }

    public String getQuotationContent() {
        return quotationContent;
    }

    public void setQuotationContent(String quotationContent) {
        this.quotationContent = quotationContent;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Boolean getIsAnnex() {
        return isAnnex;
    }

    public void setIsAnnex(Boolean annex) {
        isAnnex = annex;
    }

    public Object getAnnexList() {
        return annexList;
    }

    public void setAnnexList(Object annexList) {
        this.annexList = annexList;
    }

    public Boolean getIsCost() {
        return isCost;
    }

    public void setIsCost(Boolean cost) {
        isCost = cost;
    }

    public Integer getWinStatus() {
        return winStatus;
    }

    public void setWinStatus(Integer winStatus) {
        this.winStatus = winStatus;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getAnnexCommercialList() {
        return annexCommercialList;
    }

    public void setAnnexCommercialList(Object annexCommercialList) {
        this.annexCommercialList = annexCommercialList;
    }

    public Object getAnnexTechanologyList() {
        return annexTechanologyList;
    }

    public void setAnnexTechanologyList(Object annexTechanologyList) {
        this.annexTechanologyList = annexTechanologyList;
    }

    public Object getAnnexPriceList() {
        return annexPriceList;
    }

    public void setAnnexPriceList(Object annexPriceList) {
        this.annexPriceList = annexPriceList;
    }

    public Object getAnnexOtherList() {
        return annexOtherList;
    }

    public void setAnnexOtherList(Object annexOtherList) {
        this.annexOtherList = annexOtherList;
    }

    public Integer getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(Integer businessStatus) {
        this.businessStatus = businessStatus;
    }

    public Integer getDecryptStatus() {
        return decryptStatus;
    }

    public void setDecryptStatus(Integer decryptStatus) {
        this.decryptStatus = decryptStatus;
    }

    public String getFuzzyColor() {
        return fuzzyColor;
    }

    public void setFuzzyColor(String fuzzyColor) {
        this.fuzzyColor = fuzzyColor;
    }
}
