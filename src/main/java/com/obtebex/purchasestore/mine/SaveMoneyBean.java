/*
 * Carries the purchase statistics that SaveMoneyActivity renders: four top-level figures kept as
 * strings and a list of per-category entries. Each ClassifyStatsBean pairs a category name with
 * its amount text and a whole-number ratio. The activity sums the amounts, matches the names to
 * fixed rows, and charts the ratios.
 */
package com.obtebex.purchasestore.mine;

import java.util.List;

public class SaveMoneyBean {

    /**
     * When this is null or empty, SaveMoneyActivity skips the whole update.
     */
    private List<ClassifyStatsBean> classifyStats;
    private String economizeAmount;
    private String economizeRatio;
    private String orderCount;
    private String totalAmount;

    public List<ClassifyStatsBean> getClassifyStats() {
        return classifyStats;
    }

    public void setClassifyStats(List<ClassifyStatsBean> classifyStats) {
        this.classifyStats = classifyStats;
    }

    public String getEconomizeAmount() {
        return economizeAmount;
    }

    public void setEconomizeAmount(String economizeAmount) {
        this.economizeAmount = economizeAmount;
    }

    public String getEconomizeRatio() {
        return economizeRatio;
    }

    public void setEconomizeRatio(String economizeRatio) {
        this.economizeRatio = economizeRatio;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public static class ClassifyStatsBean {

        private String amount;
        private String classifyName;
        /**
         * A whole-number percent; the activity appends "%" to it for display and uses it directly
         * as a chart slot value.
         */
        private int ratio;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public int getRatio() {
            return ratio;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }
    }
}
