package com.brarerix.api_base.base.web_view.model.result;

/**
 * Order the H5 page asks to invoice.
 */
public class OpenInvoiceVO {
    private Long orderId;

    public Long getOrderId() {
        return orderId;
    }
}
