/*
 * Holds seven read-only strings for an order and its supplier; with getters but no setters or
 * constructor, the fields can be filled from outside only by reflection or deserialization, and
 * read null otherwise.
 */
package com.obtebex.purchasestore.pay_order.result;

import java.io.Serializable;

public class PayDetailsVO implements Serializable {
    private String id;
    private String evaluateId;
    private String title;
    private String saasOrderId;
    private String supplierName;
    private String orderNo;
    private String supplierId;

    public String getId() {
        return id;
    }

    public String getEvaluateId() {
        return evaluateId;
    }

    public String getTitle() {
        return title;
    }

    public String getSaasOrderId() {
        return saasOrderId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSupplierId() {
        return supplierId;
    }
}
