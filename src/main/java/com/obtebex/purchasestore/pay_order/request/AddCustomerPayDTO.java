/*
 * Carries seven string values for a payment request: the related record id, the purchasing company
 * id, and five type-like codes (type, payType, payWay, payMode and payMethod). Each value is set
 * independently, and this class neither validates them nor checks that they fit together. Any
 * field that is never set stays null, and Serializable lets the object be stored in an Intent or a
 * Bundle.
 */
package com.obtebex.purchasestore.pay_order.request;

import java.io.Serializable;

public class AddCustomerPayDTO implements Serializable {
    private String relationId;
    private String purchaseCompanyId;
    private String type;
    private String payType;
    private String payWay;
    private String payMode;
    private String payMethod;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getPurchaseCompanyId() {
        return purchaseCompanyId;
    }

    public void setPurchaseCompanyId(String purchaseCompanyId) {
        this.purchaseCompanyId = purchaseCompanyId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }
}
