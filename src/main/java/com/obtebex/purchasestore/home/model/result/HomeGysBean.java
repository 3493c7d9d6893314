package com.obtebex.purchasestore.home.model.result;

import java.util.List;

/**
 * Supplier figures of the buyer's workbench (total, added this month, awaiting review, under agreement)
 * and its supplier ranking: the suppliers sorted by purchase amount.
 */
public class HomeGysBean {

    public static class DataBean {
        private List<SupplierSortListBean> businessSortList;
        private Integer businessSum;
        private Integer thisMonthAddSum;
        private Integer pendingBusinessSum;
        private Integer protocolNum;

        public Integer getBusinessSum() {
            return businessSum;
        }

        public Integer getThisMonthAddSum() {
            return thisMonthAddSum;
        }

        public Integer getPendingBusinessSum() {
            return pendingBusinessSum;
        }

        public Integer getProtocolNum() {
            return protocolNum;
        }

        public List<SupplierSortListBean> getBusinessSortList() {
            return businessSortList;
        }

        /**
         * One supplier and its purchase amount; select marks the row picked in the list.
         */
        public static class SupplierSortListBean {
            private String companyId;
            private String companyName;
            private double sumAmount;
            private boolean select;

            public String getCompanyId() {
                return companyId;
            }

            public String getCompanyName() {
                return companyName;
            }

            public double getSumAmount() {
                return sumAmount;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
