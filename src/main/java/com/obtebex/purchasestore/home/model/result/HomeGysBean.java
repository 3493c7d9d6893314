package com.obtebex.purchasestore.home.model.result;

import java.util.List;

/**
 * Supplier ranking of the buyer's workbench: the suppliers sorted by purchase amount.
 */
public class HomeGysBean {

    public static class DataBean {
        private List<SupplierSortListBean> businessSortList;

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
