/*
 * Holds one company's quotation on a purchase application: company identity and contact fields,
 * total money, scores, status codes and flags. Each field has a plain getter and setter that read
 * or write it directly, with no validation or defaults. QuotationListAdapter reads companyName,
 * totalMoney and updateTime and substitutes placeholders when they are null. Implementing
 * Serializable lets instances go through Java serialization, which every field type shown here
 * supports.
 */
package com.obtebex.purchasestore.purchaser.quotation.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class QuotationDetailBean implements Serializable {

    /**
     * The identifiers are boxed Long values, so an absent id stays null and must be checked before
     * unboxing.
     */
    private Long id;
    private Long applyId;
    private Long companyId;
    private String companyName;
    /**
     * BigDecimal keeps amounts exact. QuotationListAdapter formats this to two decimals and shows
     * "¥0.00" when it is null.
     */
    private BigDecimal totalMoney;
    /**
     * Boolean flags are boxed and have three states. Null means unset, and a plain if
     * (getIsQuoted()) throws NullPointerException in that case, so compare with Boolean.TRUE
     * instead.
     */
    private Boolean isQuoted;
    /**
     * Dates and times are kept as strings exactly as received. Nothing here parses them, so
     * ordering or comparing them needs an explicit parse.
     */
    private String updateTime;
    private String deliverDateTime;
    private String address;
    private Long dutyBy;
    private Long businessId;
    private String dutyName;
    private String phone;
    /**
     * The status fields are Integer codes whose meanings aren't defined in this class. A null code
     * is possible and must be handled separately from any numeric value.
     */
    private Integer winStatus;
    private String companyLogo;
    private Integer supplierStatus;
    private String areaName;
    private String industry;
    private Boolean notView;
    private String responseTime;
    /**
     * The scores are BigDecimal values stored independently. Nothing here derives totalScore from
     * the other three, so a caller that needs them consistent must check it.
     */
    private BigDecimal commercialScore;
    private BigDecimal technologyScore;
    private BigDecimal priceScore;
    private BigDecimal totalScore;
    private Integer businessStatus;
    private Boolean isSuccessful;
    private Boolean isShowPrice;
    /**
     * Stored exactly as provided. Its scale, such as 0–1 or 0–100, isn't fixed by this class.
     */
    private BigDecimal percent;
    private Boolean isChoice;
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

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Boolean getIsQuoted() {
        return isQuoted;
    }

    public void setIsQuoted(Boolean isQuoted) {
        this.isQuoted = isQuoted;
    }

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

    public Boolean getNotView() {
        return notView;
    }

    public void setNotView(Boolean notView) {
        this.notView = notView;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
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

    public Integer getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(Integer businessStatus) {
        this.businessStatus = businessStatus;
    }

    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public void setIsSuccessful(Boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    public Boolean getIsShowPrice() {
        return isShowPrice;
    }

    /**
     * The setter's parameter is named showPrice but writes isShowPrice. getIsShowPrice returns
     * that same value.
     */
    public void setIsShowPrice(Boolean showPrice) {
        isShowPrice = showPrice;
    }

    public BigDecimal getPercent() {
        return percent;
    }

    public void setPercent(BigDecimal percent) {
        this.percent = percent;
    }

    public Boolean getIsChoice() {
        return isChoice;
    }

    public void setIsChoice(Boolean choice) {
        isChoice = choice;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
