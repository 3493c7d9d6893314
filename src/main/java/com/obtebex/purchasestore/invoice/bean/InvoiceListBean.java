/*
 * One page of invoice records. The outer class holds the records and the page count, each record
 * holds order and statement references and a selection flag, and each record's goods summary sits
 * in GoodsVOBean. Every class is Serializable, and the nested ones are static, so a record can be
 * passed on without its page.
 */
package com.obtebex.purchasestore.invoice.bean;

import java.io.Serializable;
import java.util.List;

public class InvoiceListBean implements Serializable {
    /**
     * Null when the response has no records, so check it before iterating.
     */
    private List<RecordsBean> records;
    /**
     * Boxed, so a missing page count reads null; compare it against the current page only after a
     * null check.
     */
    private Integer pages;

    /**
     * A static nested class, so each record stands alone and holds no reference to the page that
     * contained it.
     */
    public static class RecordsBean implements Serializable {
        private String id;
        private String statementId;
        private String statementCode;
        private String purchaseOrderId;
        private String purchaseOrderNo;
        private String confirmStatus;
        /**
         * Boxed, so it may be null when the count is absent.
         */
        private Integer goodsNum;
        private GoodsVOBean goodsVO;
        /**
         * Starts false for each record and is changed only through setOrderSelected, so it holds
         * selection state.
         */
        private boolean orderSelected;

        /**
         * The goods summary of one record; it is null when the record has none, so check
         * getGoodsVO before reading its fields.
         */
        public static class GoodsVOBean implements Serializable {
            private String name;
            private String masterPicture;
            private Integer quantity;
            /**
             * A boxed Double, so it may be null; as a binary float it can also show rounding in
             * sums.
             */
            private Double amount;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMasterPicture() {
                return masterPicture;
            }

            public void setMasterPicture(String masterPicture) {
                this.masterPicture = masterPicture;
            }

            public Integer getQuantity() {
                return quantity;
            }

            public void setQuantity(Integer quantity) {
                this.quantity = quantity;
            }

            public Double getAmount() {
                return amount;
            }

            public void setAmount(Double amount) {
                this.amount = amount;
            }
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatementId() {
            return statementId;
        }

        public void setStatementId(String statementId) {
            this.statementId = statementId;
        }

        public String getStatementCode() {
            return statementCode;
        }

        public void setStatementCode(String statementCode) {
            this.statementCode = statementCode;
        }

        public String getPurchaseOrderId() {
            return purchaseOrderId;
        }

        public void setPurchaseOrderId(String purchaseOrderId) {
            this.purchaseOrderId = purchaseOrderId;
        }

        public String getPurchaseOrderNo() {
            return purchaseOrderNo;
        }

        public void setPurchaseOrderNo(String purchaseOrderNo) {
            this.purchaseOrderNo = purchaseOrderNo;
        }

        public String getConfirmStatus() {
            return confirmStatus;
        }

        public void setConfirmStatus(String confirmStatus) {
            this.confirmStatus = confirmStatus;
        }

        public Integer getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(Integer goodsNum) {
            this.goodsNum = goodsNum;
        }

        public GoodsVOBean getGoodsVO() {
            return goodsVO;
        }

        public void setGoodsVO(GoodsVOBean goodsVO) {
            this.goodsVO = goodsVO;
        }

        /**
         * Named getOrderSelected rather than isOrderSelected, so tools that expect the is prefix
         * for a boolean will not match it.
         */
        public boolean getOrderSelected() {
            return orderSelected;
        }

        public void setOrderSelected(boolean orderSelected) {
            this.orderSelected = orderSelected;
        }
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public Integer getPages() {
        return pages;
    }

    /**
     * Stores the value as given; nothing here checks it against the size of records.
     */
    public void setPages(Integer pages) {
        this.pages = pages;
    }
}
