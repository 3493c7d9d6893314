/*
 * Carries the filters for a paged query of supplier orders, including the page, the supplier, a
 * keyword, a status and a delivery time window. There are setters but no getters, so the values
 * can be read back only from the fields directly, as a field-based serializer does.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.model.request;

/**
 * 供应商订单查询条件
 */
public class SupplierOrderListDTO {
    /**
     * These are ints, so a page number or size that is never set stays 0 rather than being absent.
     */
    private int current;
    private int size;
    private String supplierId;
    private String keyword;
    private String status;
    /**
     * The begin and end times are plain strings, and nothing here parses them or checks that begin
     * comes before end.
     */
    private String deliverDateTimeBegin;
    private String deliverDateTimeEnd;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDeliverDateTimeBegin(String deliverDateTimeBegin) {
        this.deliverDateTimeBegin = deliverDateTimeBegin;
    }

    public void setDeliverDateTimeEnd(String deliverDateTimeEnd) {
        this.deliverDateTimeEnd = deliverDateTimeEnd;
    }
}
