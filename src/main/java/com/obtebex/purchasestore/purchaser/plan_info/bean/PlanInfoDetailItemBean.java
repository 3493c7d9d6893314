/*
 * Describes one item row of a purchase list: identifiers and labels, a picture reference, a
 * numeric quantity and estimated price, and delivery data. Delivery appears three ways: a nested
 * AddressVO, flat deliverTime and deliverAddress strings, and a separate deliverDateTime. The
 * class keeps these independent and never fills one from another. Every accessor is a direct field
 * read or write with no validation.
 */
package com.obtebex.purchasestore.purchaser.plan_info.bean;

import java.io.Serializable;

/**
 * 采购清单物品（立项详情、寻源项目清单）
 */
public class PlanInfoDetailItemBean implements Serializable {

    private String code;
    private String name;
    private String brandName;
    private String norm;
    private String mainGraph;
    /**
     * Quantity and estimated price are boxed Doubles, so they may be null and hold binary
     * floating-point values. For example, a product such as 3.0 * 0.1 gives 0.30000000000000004
     * rather than 0.3.
     */
    private Double itemNum;
    private Double estimatedPrice;
    private String deliverDateTime;
    private AddressVO addressVO;
    private String deliverTime;
    private String deliverAddress;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getNorm() {
        return norm;
    }

    public void setNorm(String norm) {
        this.norm = norm;
    }

    public String getMainGraph() {
        return mainGraph;
    }

    public void setMainGraph(String mainGraph) {
        this.mainGraph = mainGraph;
    }

    public Double getItemNum() {
        return itemNum;
    }

    public void setItemNum(Double itemNum) {
        this.itemNum = itemNum;
    }

    public Double getEstimatedPrice() {
        return estimatedPrice;
    }

    public void setEstimatedPrice(Double estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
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

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public String getDeliverAddress() {
        return deliverAddress;
    }

    public void setDeliverAddress(String deliverAddress) {
        this.deliverAddress = deliverAddress;
    }

    /**
     * Nested address type with the same two fields as the address type inside PlanInfoDetailBean.
     * The two are distinct classes, so one cannot be assigned to the other's field without copying
     * the values across.
     */
    public static class AddressVO implements Serializable {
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
