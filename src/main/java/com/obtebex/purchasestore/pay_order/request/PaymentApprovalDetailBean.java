/*
 * Holds one order's detail as a tree: order-level values at the top, then two lists of nested
 * records, one with shipping details per entry and one with a line per good. Every member is a
 * plain field with a getter and setter, so nothing ties the parts together: totalAmount is not
 * computed from the goods lines, and price, quantity and amount in each line are not checked
 * against one another. The outer class and both nested classes implement Serializable, so the
 * whole tree can go through Java serialization as long as the list implementations it holds are
 * serializable too.
 */
package com.obtebex.purchasestore.pay_order.request;

import java.io.Serializable;
import java.util.List;

public class PaymentApprovalDetailBean implements Serializable {
    private String orderCode;
    private String supplierName;
    private String createName;
    private String payMethod;
    /**
     * Boxed Integer, so a missing invoice type stays null; assigning it to an int unboxes it and
     * throws NullPointerException when it is null.
     */
    private Integer invoiceType;
    private String deliverAddress;
    private String remark;
    /**
     * Kept as the Double it was given; no rounding or currency scale is applied here.
     */
    private Double totalAmount;
    /**
     * An Integer, unlike the Double total above, so it holds whole numbers only; comparing it with
     * totalAmount mixes integer and floating-point values.
     */
    private Integer usableCredit;
    /**
     * Both lists are stored by reference in the setter and returned as the same object by the
     * getter, so a change made through either side shows up in this bean, and each stays null
     * until set.
     */
    private List<LogisticsDTO> logistics;
    private List<GoodsListDTO> goodsList;

    /**
     * Static nested class, so an instance can be built alone without an outer
     * PaymentApprovalDetailBean; it implements Serializable itself, which the outer list needs.
     */
    public static class LogisticsDTO implements Serializable {
        private Integer postWay;
        private String postCompany;
        private String postNo;
        private String postUserName;
        private String postLinkPhone;
        /**
         * The predicted date is kept as a String and the predicted time as a separate Integer
         * below; the class neither parses nor joins them.
         */
        private String postPredictDate;
        private Integer postPredictTime;
        private String receivePhone;

        public Integer getPostWay() {
            return postWay;
        }

        public void setPostWay(Integer postWay) {
            this.postWay = postWay;
        }

        public String getPostCompany() {
            return postCompany;
        }

        public void setPostCompany(String postCompany) {
            this.postCompany = postCompany;
        }

        public String getPostNo() {
            return postNo;
        }

        public void setPostNo(String postNo) {
            this.postNo = postNo;
        }

        public String getPostUserName() {
            return postUserName;
        }

        public void setPostUserName(String postUserName) {
            this.postUserName = postUserName;
        }

        public String getPostLinkPhone() {
            return postLinkPhone;
        }

        public void setPostLinkPhone(String postLinkPhone) {
            this.postLinkPhone = postLinkPhone;
        }

        public String getPostPredictDate() {
            return postPredictDate;
        }

        public void setPostPredictDate(String postPredictDate) {
            this.postPredictDate = postPredictDate;
        }

        public Integer getPostPredictTime() {
            return postPredictTime;
        }

        public void setPostPredictTime(Integer postPredictTime) {
            this.postPredictTime = postPredictTime;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public void setReceivePhone(String receivePhone) {
            this.receivePhone = receivePhone;
        }
    }

    /**
     * One goods line whose values are independent: setting price 2.5 and quantity 4 leaves amount
     * as it was, not 10.0, so whoever fills the line sets amount too.
     */
    public static class GoodsListDTO implements Serializable {
        private String goodsName;
        private String masterPicture;
        private String standard;
        private String unitName;
        private Double price;
        private Double amount;
        private Integer quantity;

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

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public Integer getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(Integer invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getDeliverAddress() {
        return deliverAddress;
    }

    public void setDeliverAddress(String deliverAddress) {
        this.deliverAddress = deliverAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getUsableCredit() {
        return usableCredit;
    }

    public void setUsableCredit(Integer usableCredit) {
        this.usableCredit = usableCredit;
    }

    public List<LogisticsDTO> getLogistics() {
        return logistics;
    }

    public void setLogistics(List<LogisticsDTO> logistics) {
        this.logistics = logistics;
    }

    public List<GoodsListDTO> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListDTO> goodsList) {
        this.goodsList = goodsList;
    }
}
