/*
 * A read-only nested holder for one bill. The top level carries the order count and the total,
 * creditOrderInfoVOs carries the page count, and each nested RecordsBean is one order line.
 * Amounts are Strings, and paging uses pages from the nested object.
 */
package com.obtebex.purchasestore.home.fragment.mine.fragment;

import java.util.List;

/**
 * One credit bill: number of orders, total amount and a page of its orders (tradeType 0 = spent,
 * 1 = repaid; origin 0 = platform mall, 1 = 星河购).
 */
public class BillDetailVO {
    private int orderTotalNum;
    private String totalAmount;
    /**
     * This is null when the server sends no order page, so getRecords must not be reached without
     * a null check.
     */
    private CreditOrderInfoVOsBean creditOrderInfoVOs;

    public int getOrderTotalNum() {
        return orderTotalNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public CreditOrderInfoVOsBean getCreditOrderInfoVOs() {
        return creditOrderInfoVOs;
    }

    public static class CreditOrderInfoVOsBean {
        private int pages;
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * This nested class is separate from the search result RecordsBean in another package, so
         * code importing both must qualify one of them.
         */
        public static class RecordsBean {
            private String id;
            private String orderName;
            private String orderNo;
            private String amount;
            /**
             * These are primitive ints. If the server omits them they read 0, which means "spent"
             * and "platform mall", not "unknown".
             */
            private int tradeType;
            private int origin;
            private String supplierName;
            private String createTime;

            public String getId() {
                return id;
            }

            public String getOrderName() {
                return orderName;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getAmount() {
                return amount;
            }

            public int getTradeType() {
                return tradeType;
            }

            public int getOrigin() {
                return origin;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
