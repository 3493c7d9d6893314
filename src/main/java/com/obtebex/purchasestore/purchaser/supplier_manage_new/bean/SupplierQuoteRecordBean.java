/*
 * Holds one record of a supplier's quotation history for display and is read-only.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new.bean;

/**
 * 供应商报价记录
 */
public class SupplierQuoteRecordBean {
    private String title;
    /**
     * status and model are strings here, while SupplierPriceListVO holds similar values as ints,
     * so do not compare the two without converting.
     */
    private String status;
    private String model;
    private String releaseTime;
    private String endTime;
    private String deliverDateTime;

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getModel() {
        return model;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDeliverDateTime() {
        return deliverDateTime;
    }
}
