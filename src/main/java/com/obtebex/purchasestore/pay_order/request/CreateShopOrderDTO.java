/*
 * Assembles the parts of a shop order request in one Serializable tree. Header data goes in
 * ShopOrderInfoBean, invoice details in ShopOrderInvoiceInfoBean, one ShopOrderGoodsListBean per
 * goods line, plus a list of ApplyProcessListBean entries and a demand-purchase id. The nested
 * beans are plain holders with getter and setter pairs, so the caller fills each part separately
 * and attaches it. Nothing here computes totals or cross-checks the parts. Money, quantities and
 * most ids are strings, so the exact text that is set is what gets sent.
 */
package com.obtebex.purchasestore.pay_order.request;

import com.obtebex.purchasestore.pay_order.result.ApplyProcessListBean;

import java.io.Serializable;
import java.util.List;

public class CreateShopOrderDTO implements Serializable {
    /**
     * Each part starts null until its setter is called, since no constructor or default creates
     * it.
     */
    private ShopOrderInfoBean shopOrderInfo;
    private ShopOrderInvoiceInfoBean shopOrderInvoiceInfo;
    private List<ShopOrderGoodsListBean> shopOrderGoodsList;
    /**
     * The element type lives in pay_order.result, not in this request package. Java serialization
     * of the whole object succeeds only if each of those elements is Serializable too.
     */
    private List<ApplyProcessListBean> processList;
    /**
     * Demand ids come in two types: this top-level one is a String, while each goods line's
     * demandItemId is a Long.
     */
    private String demandPurchaseId;

    /**
     * Static nested, like the other two beans below, so it serializes without a reference to an
     * enclosing instance.
     */
    public static class ShopOrderInfoBean implements Serializable {
        /**
         * The address appears three ways: an id, the text in deliverAddress and a further
         * deliverAddressModel string. None is derived from the others, so setting one leaves the
         * other two unchanged.
         */
        private String addressId;
        private String companyId;
        private String teamId;
        private String deliverAddress;
        private String deliverAddressModel;
        /**
         * invoiceType sits in the header, while ShopOrderInvoiceInfoBean has its own type field,
         * and the two are set separately.
         */
        private String invoiceType;
        /**
         * payAmount and plantAmount are separate strings with no arithmetic between them here. The
         * text that is set, such as "50.00", is what gets serialized, trailing zeros included.
         */
        private String payAmount;
        private String plantAmount;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getDeliverAddress() {
            return deliverAddress;
        }

        public void setDeliverAddress(String deliverAddress) {
            this.deliverAddress = deliverAddress;
        }

        public String getDeliverAddressModel() {
            return deliverAddressModel;
        }

        public void setDeliverAddressModel(String deliverAddressModel) {
            this.deliverAddressModel = deliverAddressModel;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getPlantAmount() {
            return plantAmount;
        }

        public void setPlantAmount(String plantAmount) {
            this.plantAmount = plantAmount;
        }
    }

    /**
     * Holds the invoice id and type, plus the invoicing party's name, credit code, bank account,
     * logon address and phone, and bank fields; every field is an independent string.
     */
    public static class ShopOrderInvoiceInfoBean implements Serializable {
        private String invoiceId;
        private String type;
        private String openName;
        private String creditCode;
        private String bankAccount;
        private String logonAddress;
        private String logonPhone;
        /**
         * openBank and openBankName are set independently, and nothing here keeps them consistent.
         */
        private String openBank;
        private String openBankName;

        public String getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(String invoiceId) {
            this.invoiceId = invoiceId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOpenName() {
            return openName;
        }

        public void setOpenName(String openName) {
            this.openName = openName;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getLogonAddress() {
            return logonAddress;
        }

        public void setLogonAddress(String logonAddress) {
            this.logonAddress = logonAddress;
        }

        public String getLogonPhone() {
            return logonPhone;
        }

        public void setLogonPhone(String logonPhone) {
            this.logonPhone = logonPhone;
        }

        public String getOpenBank() {
            return openBank;
        }

        public void setOpenBank(String openBank) {
            this.openBank = openBank;
        }

        public String getOpenBankName() {
            return openBankName;
        }

        public void setOpenBankName(String openBankName) {
            this.openBankName = openBankName;
        }
    }

    /**
     * One goods line. The ids for cart, SPU, SKU, brand, classify, supplier and warehouse are
     * strings; demandItemId is the only Long.
     */
    public static class ShopOrderGoodsListBean implements Serializable {
        /**
         * cartId and demandItemId are both nullable and unchecked, so a line can carry either one,
         * both or neither.
         */
        private String cartId;
        private Long demandItemId;
        private String spuId;
        private String skuId;
        /**
         * code is a string separate from spuId and skuId, and nothing derives it from them.
         */
        private String code;
        private String goodsName;
        private String masterPicture;
        private String standard;
        private String unitName;
        private String brandId;
        private String brandName;
        /**
         * classifyId and classifyName, like brandId and brandName, are id and name strings that
         * are set independently.
         */
        private String classifyId;
        private String classifyName;
        private String supplierId;
        /**
         * price, plantPrice, supplierDiscountPrice and zhicaiDiscountPrice are each stored as
         * given, with no arithmetic between them.
         */
        private String price;
        private String plantPrice;
        /**
         * amount is kept separately from price and quantity and is never recomputed here. If
         * quantity changes from "2" to "3", amount still holds its old text until it is set again.
         */
        private String amount;
        /**
         * quantity is a String too, so a value like "3" or "3.5" is accepted as it is, with no
         * numeric check here.
         */
        private String quantity;
        private String supplierDiscountPrice;
        private String zhicaiDiscountPrice;
        /**
         * useCreditPeriod and applicationDisplay are strings rather than booleans, so their
         * encoding is whatever text the caller sets.
         */
        private String useCreditPeriod;
        private String applicationDisplay;
        /**
         * Free text for each line; null when unset.
         */
        private String remark;
        private String warehouseId;

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public Long getDemandItemId() {
            return demandItemId;
        }

        public void setDemandItemId(Long demandItemId) {
            this.demandItemId = demandItemId;
        }

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getMasterPicture() {
            return masterPicture;
        }

        public void setMasterPicture(String masterPicture) {
            this.masterPicture = masterPicture;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPlantPrice() {
            return plantPrice;
        }

        public void setPlantPrice(String plantPrice) {
            this.plantPrice = plantPrice;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getSupplierDiscountPrice() {
            return supplierDiscountPrice;
        }

        public void setSupplierDiscountPrice(String supplierDiscountPrice) {
            this.supplierDiscountPrice = supplierDiscountPrice;
        }

        public String getZhicaiDiscountPrice() {
            return zhicaiDiscountPrice;
        }

        public void setZhicaiDiscountPrice(String zhicaiDiscountPrice) {
            this.zhicaiDiscountPrice = zhicaiDiscountPrice;
        }

        public String getUseCreditPeriod() {
            return useCreditPeriod;
        }

        public void setUseCreditPeriod(String useCreditPeriod) {
            this.useCreditPeriod = useCreditPeriod;
        }

        public String getApplicationDisplay() {
            return applicationDisplay;
        }

        public void setApplicationDisplay(String applicationDisplay) {
            this.applicationDisplay = applicationDisplay;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(String warehouseId) {
            this.warehouseId = warehouseId;
        }
    }

    public ShopOrderInfoBean getShopOrderInfo() {
        return shopOrderInfo;
    }

    public void setShopOrderInfo(ShopOrderInfoBean shopOrderInfo) {
        this.shopOrderInfo = shopOrderInfo;
    }

    public ShopOrderInvoiceInfoBean getShopOrderInvoiceInfo() {
        return shopOrderInvoiceInfo;
    }

    public void setShopOrderInvoiceInfo(ShopOrderInvoiceInfoBean shopOrderInvoiceInfo) {
        this.shopOrderInvoiceInfo = shopOrderInvoiceInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<ShopOrderGoodsListBean> getShopOrderGoodsList() {
        return shopOrderGoodsList;
    }

    public void setShopOrderGoodsList(List<ShopOrderGoodsListBean> shopOrderGoodsList) {
        this.shopOrderGoodsList = shopOrderGoodsList;
    }

    public List<ApplyProcessListBean> getProcessList() {
        return processList;
    }

    /**
     * Stores the given list by reference, so later edits to the caller's list show up here.
     */
    public void setProcessList(List<ApplyProcessListBean> processList) {
        this.processList = processList;
    }

    public String getDemandPurchaseId() {
        return demandPurchaseId;
    }

    public void setDemandPurchaseId(String demandPurchaseId) {
        this.demandPurchaseId = demandPurchaseId;
    }
}
