/*
 * Holds one row of a supplier's quotation list and is read-only.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.model.result;

/**
 * 供应商报价
 */
public class SupplierPriceListVO {
    private String title;
    private String endTime;
    private String deliverDateTime;
    /**
     * status, model and quotedType are int codes whose meaning is set outside this class, and they
     * read 0 when not supplied.
     */
    private int status;
    private int model;
    private int quotedType;

    public String getTitle() {
        return title;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDeliverDateTime() {
        return deliverDateTime;
    }

    public int getStatus() {
        return status;
    }

    public int getModel() {
        return model;
    }

    public int getQuotedType() {
        return quotedType;
    }
}
