/*
 * Holds the full detail of one sourcing project: title, integer-coded options, company and contact
 * text, money figures, deadline, delivery settings and a nested address. AddressVO carries the
 * address as two strings and, like the outer class, is Serializable, so the detail serializes as
 * one graph.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;

/**
 * 寻源项目详情
 */
public class PurchaseApplyDetailBean implements Serializable {

    /**
     * id is a Long, while the list item PurchaseModuleBean uses a String id, so matching a row to
     * its detail needs a conversion, e.g. Long.valueOf("123") equals 123L.
     */
    private Long id;
    private String title;
    /**
     * model, type and status are boxed Integer codes with no meaning defined in this class; a
     * missing code is null, and unboxing it throws NullPointerException.
     */
    private Integer model;
    private Integer type;
    private Integer status;
    private String companyName;
    private String dutyName;
    private String dutyPhone;
    private String instruction;
    /**
     * payType is text, unlike the Integer codes around it, so compare it with equals, not ==.
     */
    private String payType;
    private Integer billClaim;
    private Integer identity;
    private Integer isSeal;
    /**
     * quotationTaxRate is an Integer, so only whole numbers fit; a value such as 6.5 cannot be
     * held as it is.
     */
    private Integer quotationTaxRate;
    /**
     * applyFee and totalMoney are binary Doubles, and neither is derived from the other here.
     */
    private Double applyFee;
    private Double totalMoney;
    private String endTime;
    /**
     * The delivery mode codes are not tied to deliverDateTime or addressVO by this class, so a
     * mode can be set while the matching time or address stays null.
     */
    private Integer deliverAddressModel;
    private Integer deliverDateModel;
    private String deliverDateTime;
    private AddressVO addressVO;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getModel() {
        return model;
    }

    public void setModel(Integer model) {
        this.model = model;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getDutyPhone() {
        return dutyPhone;
    }

    public void setDutyPhone(String dutyPhone) {
        this.dutyPhone = dutyPhone;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public Integer getBillClaim() {
        return billClaim;
    }

    public void setBillClaim(Integer billClaim) {
        this.billClaim = billClaim;
    }

    public Integer getIdentity() {
        return identity;
    }

    public void setIdentity(Integer identity) {
        this.identity = identity;
    }

    public Integer getIsSeal() {
        return isSeal;
    }

    public void setIsSeal(Integer isSeal) {
        this.isSeal = isSeal;
    }

    public Integer getQuotationTaxRate() {
        return quotationTaxRate;
    }

    public void setQuotationTaxRate(Integer quotationTaxRate) {
        this.quotationTaxRate = quotationTaxRate;
    }

    public Double getApplyFee() {
        return applyFee;
    }

    public void setApplyFee(Double applyFee) {
        this.applyFee = applyFee;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getDeliverAddressModel() {
        return deliverAddressModel;
    }

    public void setDeliverAddressModel(Integer deliverAddressModel) {
        this.deliverAddressModel = deliverAddressModel;
    }

    public Integer getDeliverDateModel() {
        return deliverDateModel;
    }

    public void setDeliverDateModel(Integer deliverDateModel) {
        this.deliverDateModel = deliverDateModel;
    }

    public String getDeliverDateTime() {
        return deliverDateTime;
    }

    public void setDeliverDateTime(String deliverDateTime) {
        this.deliverDateTime = deliverDateTime;
    }

    public AddressVO getAddressVO() {
        return addressVO;
    }

    public void setAddressVO(AddressVO addressVO) {
        this.addressVO = addressVO;
    }

    /**
     * Static nested, so it keeps no reference to an enclosing instance and can be built and
     * serialized on its own.
     */
    public static class AddressVO implements Serializable {
        /**
         * areaAddress and address are kept apart; a joined string is built by the caller.
         */
        private String areaAddress;
        private String address;

        public String getAreaAddress() {
            return areaAddress;
        }

        public void setAreaAddress(String areaAddress) {
            this.areaAddress = areaAddress;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

    }
}
