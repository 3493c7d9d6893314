/*
 * Request body naming one invoice and its purchase order by id; Gson writes each field under the
 * key in its @SerializedName annotation, which here equals the field name, so renaming a field in
 * Java keeps the JSON key unchanged.
 */
package com.obtebex.purchasestore.invoice.bean;

import com.google.gson.annotations.SerializedName;

public class ReqInvoiceDetailDTO {
    @SerializedName("orderInvoiceId")
    private String orderInvoiceId;
    @SerializedName("purchaseOrderId")
    private String purchaseOrderId;

    public String getOrderInvoiceId() {
        return orderInvoiceId;
    }

    public void setOrderInvoiceId(String orderInvoiceId) {
        this.orderInvoiceId = orderInvoiceId;
    }

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(String purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }
}
