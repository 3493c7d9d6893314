/*
 * Holds one page of seller-side clues as read-only data. DataBean wraps the list of records, and
 * each RecordsBean exposes its fields only through getters, with no setters in this class, so
 * nothing here changes a clue once it is filled. RecordsBean is Serializable, so a single clue can
 * be passed wherever a serialized object is needed.
 */
package com.obtebex.purchasestore.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * Seller-side customer clues (purchases a seller may quote on). DataBean is the page the clue
 * query answers; RecordsBean is one clue, model 0 inquiry, 1 mall, 2 bidding, 3 consult.
 */
public class HomeClueDataMarketBean {

    public static class DataBean {
        /**
         * records stays null until filled, and getRecords returns it as is, so callers must handle
         * both null and an empty page.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean implements Serializable {
            private String applyId;
            private String title;
            private String companyName;
            private String address;
            private String endTime;
            /**
             * model and businessType are ints, so a missing value reads as 0, which for model is
             * the same as inquiry.
             */
            private int model;
            private int businessType;
            private String id;
            /**
             * clueSource and businessRelStatus are Integers, so unlike model they can be null and
             * need a null check before unboxing.
             */
            private Integer clueSource;
            private Integer businessRelStatus;

            public String getId() {
                return id;
            }

            public Integer getClueSource() {
                return clueSource;
            }

            public Integer getBusinessRelStatus() {
                return businessRelStatus;
            }

            public String getApplyId() {
                return applyId;
            }

            public String getTitle() {
                return title;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getAddress() {
                return address;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getModel() {
                return model;
            }

            public int getBusinessType() {
                return businessType;
            }
        }
    }
}
