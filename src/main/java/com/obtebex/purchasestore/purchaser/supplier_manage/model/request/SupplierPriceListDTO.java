/*
 * Carries the filters for a paged query of supplier quotations, narrowed by supplier, purchase,
 * keywords, status and a quoting time window. Like the order query, it has only setters, so
 * whatever builds the request body has to read the fields directly.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.model.request;

/**
 * 供应商报价查询条件
 */
public class SupplierPriceListDTO {
    /**
     * These are ints, so an unset page or size is sent as 0.
     */
    private int current;
    private int size;
    private String supplierId;
    private String purchaseId;
    private String keyWords;
    private String status;
    /**
     * The start and end of the quoting window are kept as raw strings and are neither parsed nor
     * compared here.
     */
    private String quotedStartTime;
    private String quotedEndTime;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setQuotedStartTime(String quotedStartTime) {
        this.quotedStartTime = quotedStartTime;
    }

    public void setQuotedEndTime(String quotedEndTime) {
        this.quotedEndTime = quotedEndTime;
    }
}
