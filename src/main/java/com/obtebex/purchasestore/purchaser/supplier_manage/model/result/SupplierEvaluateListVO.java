/*
 * Holds one row of a supplier evaluation list, linking an evaluation to an order and a supplier
 * along with three scores. It is read-only because it has getters and no setters.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.model.result;

/**
 * 供应商评价
 */
public class SupplierEvaluateListVO {
    private String id;
    /**
     * Both id and evaluateId are carried, and nothing in this class relates one to the other, so
     * callers should keep using the one they already use.
     */
    private String evaluateId;
    private String title;
    private String orderNo;
    private String supplierId;
    private String supplierName;
    /**
     * The scores are strings, so any arithmetic or comparison first needs parsing that handles
     * null or non-numeric text.
     */
    private String deliveryScore;
    private String serverScore;
    private String qualityScore;

    public String getId() {
        return id;
    }

    public String getEvaluateId() {
        return evaluateId;
    }

    public String getTitle() {
        return title;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getDeliveryScore() {
        return deliveryScore;
    }

    public String getServerScore() {
        return serverScore;
    }

    public String getQualityScore() {
        return qualityScore;
    }
}
