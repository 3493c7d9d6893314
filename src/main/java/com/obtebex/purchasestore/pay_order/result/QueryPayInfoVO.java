/*
 * Serializable payment summary: a title, several money amounts and credit values held as strings,
 * an int usableBenefit, and a list of DetailsListBean entries that break the payment down per
 * needPayId and orderId. Every field is a plain getter/setter pair with no validation, so amounts
 * stay as the text they were set to and must be parsed before any arithmetic.
 */
package com.obtebex.purchasestore.pay_order.result;

import java.io.Serializable;
import java.util.List;

public class QueryPayInfoVO implements Serializable {

    /**
     * Primitive int, so it reads 0 when never set, while every String field reads null.
     */
    private int usableBenefit;
    private String title;
    /**
     * Amount kept as text; comparing two amounts as strings orders them lexically, so "10.00"
     * sorts before "9.00".
     */
    private String totalAmount;
    private String usableCreditAmount;
    private String unusableCreditAmount;
    private String payedAmount;
    private String noPayAmount;
    private String noPayPlanAmount;
    private String creditPay;
    private String combine;
    /**
     * Separate from the usableCredit in each DetailsListBean; setting one does not change the
     * other.
     */
    private String usableCredit;
    /**
     * Null until setDetailsList runs; for Java serialization of this object the list instance
     * itself must be serializable, as its entries are.
     */
    private List<DetailsListBean> detailsList;

    public int getUsableBenefit() {
        return usableBenefit;
    }

    public void setUsableBenefit(int usableBenefit) {
        this.usableBenefit = usableBenefit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUsableCreditAmount() {
        return usableCreditAmount;
    }

    public void setUsableCreditAmount(String usableCreditAmount) {
        this.usableCreditAmount = usableCreditAmount;
    }

    public String getUnusableCreditAmount() {
        return unusableCreditAmount;
    }

    public void setUnusableCreditAmount(String unusableCreditAmount) {
        this.unusableCreditAmount = unusableCreditAmount;
    }

    public String getPayedAmount() {
        return payedAmount;
    }

    public void setPayedAmount(String payedAmount) {
        this.payedAmount = payedAmount;
    }

    public String getNoPayAmount() {
        return noPayAmount;
    }

    public void setNoPayAmount(String noPayAmount) {
        this.noPayAmount = noPayAmount;
    }

    public String getNoPayPlanAmount() {
        return noPayPlanAmount;
    }

    public void setNoPayPlanAmount(String noPayPlanAmount) {
        this.noPayPlanAmount = noPayPlanAmount;
    }

    public String getCreditPay() {
        return creditPay;
    }

    public void setCreditPay(String creditPay) {
        this.creditPay = creditPay;
    }

    public String getCombine() {
        return combine;
    }

    public void setCombine(String combine) {
        this.combine = combine;
    }

    public String getUsableCredit() {
        return usableCredit;
    }

    public void setUsableCredit(String usableCredit) {
        this.usableCredit = usableCredit;
    }

    public List<DetailsListBean> getDetailsList() {
        return detailsList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getDetailsList.
     */
    public void setDetailsList(List<DetailsListBean> detailsList) {
        this.detailsList = detailsList;
    }

    /**
     * Implements Serializable itself so the detailsList entries can be written out along with the
     * enclosing QueryPayInfoVO.
     */
    public static class DetailsListBean implements Serializable {

        private String needPayId;
        private String orderId;
        private String pay;
        private String usableCredit;

        public String getNeedPayId() {
            return needPayId;
        }

        public void setNeedPayId(String needPayId) {
            this.needPayId = needPayId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getUsableCredit() {
            return usableCredit;
        }

        public void setUsableCredit(String usableCredit) {
            this.usableCredit = usableCredit;
        }
    }
}
