/*
 * Serializable holder for one purchase's rule settings: quotation and ranking options,
 * qualification switches, fees and deadline times. It has only plain getters and setters, with no
 * checks or defaults. Every field is a boxed type, so a field that was never set stays null and
 * callers must handle that. Times are kept as strings and are never parsed here.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;

/**
 * 采购规则配置
 */
public class PurchaseRuleConfigBean implements Serializable {
    private Integer quotationType; //	报价方式
    private String qualificationInstruction; //	资质说明
    /**
     * The accessors for this field are getDecrypt and setDecrypt, without the "is" prefix, so code
     * that goes by accessor names sees a property called decrypt while the field is named
     * isDecrypt; a rename must update both.
     */
    private Boolean isDecrypt; //是否进行报价解密
    /**
     * The tax rate is stored as text, not a number, so any arithmetic on it needs parsing by the
     * caller.
     */
    private String quotationTaxRate; //报价税率
    private Double signUpFee; //报名费信息
    /**
     * This field and depositFee are separate values; setting one never changes the other.
     */
    private Double marginFee; //保证金信息
    private Integer showType; //	排名展示方式
    private Boolean allowSeeMyRanking; //允许供应商查看自该排名
    private Boolean isQualification;
    /**
     * All deadline fields hold strings exactly as given, with no format check, so comparing them
     * as times is left to callers.
     */
    private String qualificationSubmitEndTime; //资质提报截止时间
    private String qualificationApproveEndTime; //资质审批截止时间
    private Integer approveModel; //审批模式
    private String openTendersTime; //开标时间
    private String sellEndTime; //购标时间
    private Double depositFee; //保证金金额

    public Integer getQuotationType() {
        return quotationType;
    }

    public void setQuotationType(Integer quotationType) {
        this.quotationType = quotationType;
    }

    public String getQualificationInstruction() {
        return qualificationInstruction;
    }

    public void setQualificationInstruction(String qualificationInstruction) {
        this.qualificationInstruction = qualificationInstruction;
    }

    public Boolean getDecrypt() {
        return isDecrypt;
    }

    public void setDecrypt(Boolean decrypt) {
        isDecrypt = decrypt;
    }

    public String getQuotationTaxRate() {
        return quotationTaxRate;
    }

    public void setQuotationTaxRate(String quotationTaxRate) {
        this.quotationTaxRate = quotationTaxRate;
    }

    public Double getSignUpFee() {
        return signUpFee;
    }

    public void setSignUpFee(Double signUpFee) {
        this.signUpFee = signUpFee;
    }

    public Double getMarginFee() {
        return marginFee;
    }

    public void setMarginFee(Double marginFee) {
        this.marginFee = marginFee;
    }

    public Integer getShowType() {
        return showType;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    public Boolean getAllowSeeMyRanking() {
        return allowSeeMyRanking;
    }

    public void setAllowSeeMyRanking(Boolean allowSeeMyRanking) {
        this.allowSeeMyRanking = allowSeeMyRanking;
    }

    /**
     * Unlike isDecrypt, this accessor pair keeps the "is" prefix, as getIsQualification and
     * setIsQualification.
     */
    public Boolean getIsQualification() {
        return isQualification;
    }

    public void setIsQualification(Boolean qualification) {
        isQualification = qualification;
    }

    public String getQualificationSubmitEndTime() {
        return qualificationSubmitEndTime;
    }

    public void setQualificationSubmitEndTime(String qualificationSubmitEndTime) {
        this.qualificationSubmitEndTime = qualificationSubmitEndTime;
    }

    public String getQualificationApproveEndTime() {
        return qualificationApproveEndTime;
    }

    public void setQualificationApproveEndTime(String qualificationApproveEndTime) {
        this.qualificationApproveEndTime = qualificationApproveEndTime;
    }

    public Integer getApproveModel() {
        return approveModel;
    }

    public void setApproveModel(Integer approveModel) {
        this.approveModel = approveModel;
    }

    public String getOpenTendersTime() {
        return openTendersTime;
    }

    public void setOpenTendersTime(String openTendersTime) {
        this.openTendersTime = openTendersTime;
    }

    public String getSellEndTime() {
        return sellEndTime;
    }

    public void setSellEndTime(String sellEndTime) {
        this.sellEndTime = sellEndTime;
    }

    public Double getDepositFee() {
        return depositFee;
    }

    public void setDepositFee(Double depositFee) {
        this.depositFee = depositFee;
    }
}
