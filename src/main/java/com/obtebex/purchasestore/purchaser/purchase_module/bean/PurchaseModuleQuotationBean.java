/*
 * Holds one supplier's quotation for a purchase request: ids and contact fields, total amount,
 * times, status codes, four scores and display flags. It has plain getters and setters with no
 * checks. PurchaseModuleQuotationListAdapter reads the name, total, times, scores and isShowPrice
 * from it and applies its own fallbacks for missing values. Numbers are boxed and amounts and
 * scores are BigDecimal, so absent values stay null and decimals keep their exact digits.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 采购模块 - 供应商报价Bean
 */
public class PurchaseModuleQuotationBean implements Serializable {

    /**
     * 报价ID
     */
    private Long id;

    /**
     * 申请单ID
     */
    private Long applyId;

    /**
     * 供应商ID
     */
    private Long companyId;

    /**
     * 供应商名称
     */
    private String companyName;

    /**
     * 报价总金额
     */
    private BigDecimal totalMoney;

    /**
     * 是否已报价
     */
    private Boolean  isQuoted;
    /**
     * 报价时间
     */
    private String updateTime;

    /**
     * 交货时间
     */
    private String deliverDateTime;

    /**
     * 收货地址
     */
    private String address;

    /**
     * 联系人ID
     */
    private Long dutyBy;

    /**
     * 业务ID
     */
    private Long businessId;

    /**
     * 联系人名称
     */
    private String dutyName;

    /**
     * 联系电话
     */
    private String phone;

    /**
     * 定标状态
     */
    private Integer winStatus;

    /**
     * 供应商logo
     */
    private String companyLogo;

    /**
     * 供应商状态
     */
    private Integer supplierStatus;

    /**
     * 地区名称
     */
    private String areaName;

    /**
     * 行业
     */
    private String industry;

    /**
     * Boxed, so null when absent; nothing in this class interprets its values.
     */
    private Integer notView;

    /**
     * 响应时间
     */
    private String responseTime;

    /** 商务分 */
    private BigDecimal commercialScore;

    /** 技术分 */
    private BigDecimal technologyScore;

    /** 报价分 */
    private BigDecimal priceScore;

    /** 总分 */
    private BigDecimal totalScore;

    /** 业务状态 */
    private Integer businessStatus;

    /** 是否定标成功 */
    private Boolean isSuccessful;

    /** 是否显示价格 */
    private Boolean isShowPrice;

    /**
     * Stored and returned unchanged, with no range or scale check.
     */
    private BigDecimal percent;

    /** 是否被选中 */
    private Boolean isChoice;

    /** IP地址 */
    private String ipAddress;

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

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * When null, the list adapter shows "¥0.00"; otherwise it formats the amount with two
     * decimals.
     */
    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Nullable Boolean; null is distinct from false, and unboxing it directly throws.
     */
    public Boolean getIsQuoted() {
        return isQuoted;
    }

    public void setIsQuoted(Boolean isQuoted) {
        this.isQuoted = isQuoted;
    }

    /**
     * Times are kept as the strings received and are never parsed here; the list adapter shows
     * "--" for null or empty values.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDeliverDateTime() {
        return deliverDateTime;
    }

    public void setDeliverDateTime(String deliverDateTime) {
        this.deliverDateTime = deliverDateTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getDutyBy() {
        return dutyBy;
    }

    public void setDutyBy(Long dutyBy) {
        this.dutyBy = dutyBy;
    }

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * winStatus, supplierStatus and businessStatus are raw integer codes, and this class defines
     * no constants for them.
     */
    public Integer getWinStatus() {
        return winStatus;
    }

    public void setWinStatus(Integer winStatus) {
        this.winStatus = winStatus;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public Integer getSupplierStatus() {
        return supplierStatus;
    }

    public void setSupplierStatus(Integer supplierStatus) {
        this.supplierStatus = supplierStatus;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public Integer getNotView() {
        return notView;
    }

    public void setNotView(Integer notView) {
        this.notView = notView;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    /**
     * The list adapter shows scores with trailing zeros stripped, so 90.00 appears as "90" and a
     * null score as "0".
     */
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

    /**
     * totalScore is stored separately and is not computed here from the commercial, technology and
     * price scores.
     */
    public BigDecimal getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(BigDecimal totalScore) {
        this.totalScore = totalScore;
    }

    public Integer getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(Integer businessStatus) {
        this.businessStatus = businessStatus;
    }

    /**
     * isSuccessful and winStatus are independent fields; nothing here keeps one in step with the
     * other.
     */
    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public void setIsSuccessful(Boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    /**
     * Named getIsShowPrice rather than isShowPrice, so JavaBeans introspection sees a property
     * called isShowPrice. In the list adapter only Boolean.FALSE hides the amount; null shows it.
     */
    public Boolean getIsShowPrice() {
        return isShowPrice;
    }

    public void setIsShowPrice(Boolean isShowPrice) {
        this.isShowPrice = isShowPrice;
    }

    public BigDecimal getPercent() {
        return percent;
    }

    public void setPercent(BigDecimal percent) {
        this.percent = percent;
    }

    /**
     * A plain nullable flag; nothing here limits how many quotations carry it.
     */
    public Boolean getIsChoice() {
        return isChoice;
    }

    public void setIsChoice(Boolean isChoice) {
        this.isChoice = isChoice;
    }

    /**
     * A plain string, stored as given without format checks.
     */
    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
