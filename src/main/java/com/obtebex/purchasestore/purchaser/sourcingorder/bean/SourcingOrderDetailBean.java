/*
 * Holds the full detail of one sourcing order: status, chosen supplier and reason, contact,
 * purchase and payment method, instruction, one annex id, amount, delivery settings, invoice
 * details and the ordered goods. Invoice details sit as flat bill-prefixed strings plus an Integer
 * billType rather than in a nested type. Each ordered item is a GoodsListBean in goodsList. Both
 * classes are Serializable, so an order and its goods serialize together when the list instance
 * is.
 */
package com.obtebex.purchasestore.purchaser.sourcingorder.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 寻源订单详情
 */
public class SourcingOrderDetailBean implements Serializable {

    /**
     * status is text, matching SourcingOrderBean, so compare it with equals rather than ==.
     */
    private String status;
    private String supplierName;
    private String chooseSupplierReason;
    private String dutyName;
    /**
     * purchaseMethod is a String while paymentMethod is an Integer code. A missing paymentMethod
     * is null, and unboxing it throws NullPointerException.
     */
    private String purchaseMethod;
    private Integer paymentMethod;
    private String instruction;
    /**
     * Only one annex id is held, as a Long, rather than a list of files as in
     * BusinessQualificationDetailBean; turning it into a file is done by other code.
     */
    private Long annexId;
    /**
     * amount is a Double and is not derived from goodsList here, so it can differ from the sum of
     * quantity times price over the goods.
     */
    private Double amount;
    /**
     * The delivery mode codes are not tied to deliverDateTime or deliverAddress by this class, so
     * either text may be null whatever the code holds.
     */
    private Integer deliverDateModel;
    private Integer deliverAddressModel;
    private String deliverDateTime;
    private String deliverAddress;
    /**
     * billType is the only Integer among the invoice fields; the bill strings are independent, and
     * any of them may be null.
     */
    private Integer billType;
    private String billOpenName;
    private String billCreditCode;
    private String billLogonPhone;
    private String billLogonAddress;
    private String billOpenBankName;
    private String billBankAccount;
    private List<GoodsListBean> goodsList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getChooseSupplierReason() {
        return chooseSupplierReason;
    }

    public void setChooseSupplierReason(String chooseSupplierReason) {
        this.chooseSupplierReason = chooseSupplierReason;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getPurchaseMethod() {
        return purchaseMethod;
    }

    public void setPurchaseMethod(String purchaseMethod) {
        this.purchaseMethod = purchaseMethod;
    }

    public Integer getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(Integer paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public Long getAnnexId() {
        return annexId;
    }

    public void setAnnexId(Long annexId) {
        this.annexId = annexId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getDeliverDateModel() {
        return deliverDateModel;
    }

    public void setDeliverDateModel(Integer deliverDateModel) {
        this.deliverDateModel = deliverDateModel;
    }

    public Integer getDeliverAddressModel() {
        return deliverAddressModel;
    }

    public void setDeliverAddressModel(Integer deliverAddressModel) {
        this.deliverAddressModel = deliverAddressModel;
    }

    public String getDeliverDateTime() {
        return deliverDateTime;
    }

    public void setDeliverDateTime(String deliverDateTime) {
        this.deliverDateTime = deliverDateTime;
    }

    public String getDeliverAddress() {
        return deliverAddress;
    }

    public void setDeliverAddress(String deliverAddress) {
        this.deliverAddress = deliverAddress;
    }

    public Integer getBillType() {
        return billType;
    }

    public void setBillType(Integer billType) {
        this.billType = billType;
    }

    public String getBillOpenName() {
        return billOpenName;
    }

    public void setBillOpenName(String billOpenName) {
        this.billOpenName = billOpenName;
    }

    public String getBillCreditCode() {
        return billCreditCode;
    }

    public void setBillCreditCode(String billCreditCode) {
        this.billCreditCode = billCreditCode;
    }

    public String getBillLogonPhone() {
        return billLogonPhone;
    }

    public void setBillLogonPhone(String billLogonPhone) {
        this.billLogonPhone = billLogonPhone;
    }

    public String getBillLogonAddress() {
        return billLogonAddress;
    }

    public void setBillLogonAddress(String billLogonAddress) {
        this.billLogonAddress = billLogonAddress;
    }

    public String getBillOpenBankName() {
        return billOpenBankName;
    }

    public void setBillOpenBankName(String billOpenBankName) {
        this.billOpenBankName = billOpenBankName;
    }

    public String getBillBankAccount() {
        return billBankAccount;
    }

    public void setBillBankAccount(String billBankAccount) {
        this.billBankAccount = billBankAccount;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Stores the caller's list itself, with no copy, so later changes to that list appear here.
     */
    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Static nested, so each item keeps no reference to an order instance and can be built or
     * serialized alone.
     */
    public static class GoodsListBean implements Serializable {
        private String code;
        private String name;
        private String brandName;
        private String standard;
        private String masterPicture;
        /**
         * quantity and price are Doubles and no line total is stored, so a caller computes it,
         * e.g. quantity 3.0 times price 2.5 gives 7.5.
         */
        private Double quantity;
        private Double price;
        /**
         * deliverTime and deliverAddress are held per item, separate from the order-level
         * deliverDateTime and deliverAddress, and nothing here keeps them equal.
         */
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

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public String getMasterPicture() {
            return masterPicture;
        }

        public void setMasterPicture(String masterPicture) {
            this.masterPicture = masterPicture;
        }

        public Double getQuantity() {
            return quantity;
        }

        public void setQuantity(Double quantity) {
            this.quantity = quantity;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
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

    }
}
