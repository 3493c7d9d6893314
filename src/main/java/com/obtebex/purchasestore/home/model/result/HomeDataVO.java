/*
 * Collects the home-screen figures: order counts and money, plan and pending amounts, customer,
 * clue and business counts, and stock, sales, savings and payment totals. Every value is a String,
 * so whoever fills it decides the formatting, and arithmetic needs parsing first. Four base
 * figures have a MomRate companion: allStatusOrderNum, orderPlanMoney, pendingReceiptNum and
 * waitPayMoney. Sixteen fields have setters; the other eleven have only getters.
 */
package com.obtebex.purchasestore.home.model.result;

public class HomeDataVO {
    private String allStatusOrderNum;
    /**
     * Each MomRate field is separate from its base value, so setting one never updates the other.
     * Callers must keep each pair in step themselves.
     */
    private String allStatusOrderNumMomRate;
    private String businessMoney;
    private String businessNum;
    private String clueNum;
    private String customNum;
    private String customerClueNum;
    private String demandPlanMoney;
    private String harvestedMoney;
    private String onGoodNum;
    private String orderMoney;
    private String orderNum;
    private String orderPlanMoney;
    private String orderPlanMoneyMomRate;
    private String pendingPlanMoney;
    private String pendingReceiptNum;
    private String pendingReceiptNumMomRate;
    /**
     * remitMoney and waitPayMoney are separate strings, and no balance between them is computed
     * here.
     */
    private String remitMoney;
    private String saveMoney;
    private String saveRate;
    private String sellMoney;
    private String stockTotalMoney;
    private String takenMoney;
    private String validBusinessNum;
    private String waitPayMoney;
    private String waitPayMoneyMomRate;
    /**
     * Named as it stands; like the other counts, it is text rather than a number.
     */
    private String waitToCfnOrderNum;

    /**
     * The no-arg constructor leaves all twenty-seven fields null.
     */
    public HomeDataVO() {
    }

    public String getDemandPlanMoney() {
        return this.demandPlanMoney;
    }

    /**
     * Like every setter in this class, it stores the string as given, with no trimming, parsing or
     * validation. An empty string and null therefore stay distinct.
     */
    public void setDemandPlanMoney(String demandPlanMoney) {
        this.demandPlanMoney = demandPlanMoney;
    }

    public String getOrderPlanMoney() {
        return this.orderPlanMoney;
    }

    public String getOrderPlanMoneyMomRate() {
        return this.orderPlanMoneyMomRate;
    }

    public void setOrderPlanMoneyMomRate(String orderPlanMoneyMomRate) {
        this.orderPlanMoneyMomRate = orderPlanMoneyMomRate;
    }

    public void setOrderPlanMoney(String orderPlanMoney) {
        this.orderPlanMoney = orderPlanMoney;
    }

    /**
     * Held apart from clueNum; the two counts are independent, and nothing here reconciles them.
     */
    public String getCustomerClueNum() {
        return this.customerClueNum;
    }

    public void setCustomerClueNum(String customerClueNum) {
        this.customerClueNum = customerClueNum;
    }

    public String getPendingPlanMoney() {
        return this.pendingPlanMoney;
    }

    /**
     * From here through getOrderNum only getters exist. These eleven values start null, and this
     * class has no method that assigns them.
     */
    public String getHarvestedMoney() {
        return this.harvestedMoney;
    }

    public String getTakenMoney() {
        return this.takenMoney;
    }

    public String getSaveMoney() {
        return this.saveMoney;
    }

    public String getSaveRate() {
        return this.saveRate;
    }

    public String getStockTotalMoney() {
        return this.stockTotalMoney;
    }

    public String getBusinessMoney() {
        return this.businessMoney;
    }

    public String getOrderMoney() {
        return this.orderMoney;
    }

    public String getRemitMoney() {
        return this.remitMoney;
    }

    public String getClueNum() {
        return this.clueNum;
    }

    public String getBusinessNum() {
        return this.businessNum;
    }

    public String getOrderNum() {
        return this.orderNum;
    }

    public void setPendingPlanMoney(String pendingPlanMoney) {
        this.pendingPlanMoney = pendingPlanMoney;
    }

    public String getWaitPayMoney() {
        return this.waitPayMoney;
    }

    public void setWaitPayMoney(String waitPayMoney) {
        this.waitPayMoney = waitPayMoney;
    }

    public String getWaitPayMoneyMomRate() {
        return this.waitPayMoneyMomRate;
    }

    public void setWaitPayMoneyMomRate(String waitPayMoneyMomRate) {
        this.waitPayMoneyMomRate = waitPayMoneyMomRate;
    }

    public String getPendingReceiptNum() {
        return this.pendingReceiptNum;
    }

    public void setPendingReceiptNum(String pendingReceiptNum) {
        this.pendingReceiptNum = pendingReceiptNum;
    }

    public String getPendingReceiptNumMomRate() {
        return this.pendingReceiptNumMomRate;
    }

    public void setPendingReceiptNumMomRate(String pendingReceiptNumMomRate) {
        this.pendingReceiptNumMomRate = pendingReceiptNumMomRate;
    }

    public String getAllStatusOrderNum() {
        return this.allStatusOrderNum;
    }

    public void setAllStatusOrderNum(String allStatusOrderNum) {
        this.allStatusOrderNum = allStatusOrderNum;
    }

    public String getAllStatusOrderNumMomRate() {
        return this.allStatusOrderNumMomRate;
    }

    public void setAllStatusOrderNumMomRate(String allStatusOrderNumMomRate) {
        this.allStatusOrderNumMomRate = allStatusOrderNumMomRate;
    }

    public String getSellMoney() {
        return this.sellMoney;
    }

    public void setSellMoney(String sellMoney) {
        this.sellMoney = sellMoney;
    }

    public String getOnGoodNum() {
        return this.onGoodNum;
    }

    public void setOnGoodNum(String onGoodNum) {
        this.onGoodNum = onGoodNum;
    }

    public String getCustomNum() {
        return this.customNum;
    }

    public void setCustomNum(String customNum) {
        this.customNum = customNum;
    }

    public String getValidBusinessNum() {
        return this.validBusinessNum;
    }

    public void setValidBusinessNum(String validBusinessNum) {
        this.validBusinessNum = validBusinessNum;
    }

    public String getWaitToCfnOrderNum() {
        return this.waitToCfnOrderNum;
    }

    public void setWaitToCfnOrderNum(String waitToCfnOrderNum) {
        this.waitToCfnOrderNum = waitToCfnOrderNum;
    }
}
