/*
 * Wraps a savings report for one company: the company name, a nested DataBean of figures, a
 * hide-operation flag, a page key, and the year and time range that select the reporting period.
 * DataBean holds the order-level and total amounts and rates, all as strings, so any arithmetic or
 * comparison needs the caller to parse them first. The outer object and its DataBean are filled
 * separately through setters. data stays null until setData is called.
 */
package com.obtebex.purchasestore.home.model.result;

public class EconomizeReportVO {
    private String companyName;
    private DataBean data;
    /**
     * A boxed Boolean has three states: true, false, and null when never set. Using a null value
     * directly in a condition unboxes it and throws NullPointerException.
     */
    private Boolean isHideOperate;
    private String pageKey;
    /**
     * These period selectors are stored next to the figures as plain strings and are not checked
     * against each other.
     */
    private String timeEnum;
    private String year;

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public DataBean getData() {
        return this.data;
    }

    /**
     * Stores the reference as given, so later changes made to the passed DataBean also appear
     * through this report.
     */
    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    public Boolean getIsHideOperate() {
        return this.isHideOperate;
    }

    public void setIsHideOperate(Boolean isHideOperate) {
        this.isHideOperate = isHideOperate;
    }

    public String getPageKey() {
        return this.pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public String getTimeEnum() {
        return this.timeEnum;
    }

    public void setTimeEnum(String timeEnum) {
        this.timeEnum = timeEnum;
    }

    public String getYear() {
        return this.year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * A static nested class, so it needs no enclosing EconomizeReportVO instance and can be
     * created and filled on its own.
     */
    public static class DataBean {
        /**
         * Rates and amounts are kept as preformatted text. No relation between the fields, such as
         * a rate equal to the saved amount divided by the planned amount, is computed or enforced
         * here.
         */
        private String economizeRate;
        private String economizeTotalAmount;
        private String orderAmount;
        private String orderEconomizeAmount;
        private String orderEconomizeRate;
        /**
         * The order count is held as text, so even an integer tally needs parsing before any
         * arithmetic.
         */
        private String orderNum;
        private String orderPlanAmount;
        private String orderTitle;
        private String planTotalAmount;
        private String purchaseTotalAmount;

        public DataBean() {
        }

        public String getEconomizeRate() {
            return this.economizeRate;
        }

        public void setEconomizeRate(String economizeRate) {
            this.economizeRate = economizeRate;
        }

        public String getEconomizeTotalAmount() {
            return this.economizeTotalAmount;
        }

        public void setEconomizeTotalAmount(String economizeTotalAmount) {
            this.economizeTotalAmount = economizeTotalAmount;
        }

        public String getOrderAmount() {
            return this.orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOrderEconomizeAmount() {
            return this.orderEconomizeAmount;
        }

        public void setOrderEconomizeAmount(String orderEconomizeAmount) {
            this.orderEconomizeAmount = orderEconomizeAmount;
        }

        public String getOrderEconomizeRate() {
            return this.orderEconomizeRate;
        }

        public void setOrderEconomizeRate(String orderEconomizeRate) {
            this.orderEconomizeRate = orderEconomizeRate;
        }

        public String getOrderNum() {
            return this.orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getOrderPlanAmount() {
            return this.orderPlanAmount;
        }

        public void setOrderPlanAmount(String orderPlanAmount) {
            this.orderPlanAmount = orderPlanAmount;
        }

        public String getOrderTitle() {
            return this.orderTitle;
        }

        public void setOrderTitle(String orderTitle) {
            this.orderTitle = orderTitle;
        }

        public String getPlanTotalAmount() {
            return this.planTotalAmount;
        }

        public void setPlanTotalAmount(String planTotalAmount) {
            this.planTotalAmount = planTotalAmount;
        }

        public String getPurchaseTotalAmount() {
            return this.purchaseTotalAmount;
        }

        public void setPurchaseTotalAmount(String purchaseTotalAmount) {
            this.purchaseTotalAmount = purchaseTotalAmount;
        }
    }
}
