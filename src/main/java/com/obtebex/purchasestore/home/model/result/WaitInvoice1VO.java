/*
 * Describes one item waiting to be invoiced as a flat mutable bean. It holds statement,
 * purchase-order and supplier-order identifiers, the purchase and supplier parties, an expected
 * invoice type and several amounts. The getters and setters only store and return values: nothing
 * checks the values or relates the amounts to each other. Four fields are typed Object, so the
 * class puts no constraint on what they hold.
 */
package com.obtebex.purchasestore.home.model.result;

public class WaitInvoice1VO {
    /**
     * Typed Object, while statementCode is a String. Callers have to check the runtime type before
     * casting, and a wrong cast fails with ClassCastException in the caller, not here.
     */
    private Object statementId;
    private String statementCode;
    private String supplierOrderId;
    private String purchaseOrderId;
    /**
     * orderType, expectInvoiceType and specialLogic are boxed Integers, so each can be null. The
     * class defines no meaning for their values.
     */
    private Integer orderType;
    private String purchaseOrderNo;
    private String supplierOrderNo;
    /**
     * Also typed Object, like statementId and businessType, so its content is not constrained to a
     * number or a string.
     */
    private Object orderNum;
    private String purchaseId;
    private String purchaseName;
    private String supplierId;
    private String supplierName;
    private Integer expectInvoiceType;
    /**
     * amount, settledAmount, openAmount and waitAmount are stored independently as Integers. The
     * class never computes one from the others, so any relation between them has to be kept by the
     * code that fills them. statementAmount, in contrast, is an Object.
     */
    private Integer amount;
    private Object statementAmount;
    private Integer settledAmount;
    private Integer openAmount;
    private Integer waitAmount;
    private Integer specialLogic;
    private Object businessType;

    public Object getStatementId() {
        return statementId;
    }

    public void setStatementId(Object statementId) {
        this.statementId = statementId;
    }

    public String getStatementCode() {
        return statementCode;
    }

    public void setStatementCode(String statementCode) {
        this.statementCode = statementCode;
    }

    public String getSupplierOrderId() {
        return supplierOrderId;
    }

    public void setSupplierOrderId(String supplierOrderId) {
        this.supplierOrderId = supplierOrderId;
    }

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(String purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getPurchaseOrderNo() {
        return purchaseOrderNo;
    }

    public void setPurchaseOrderNo(String purchaseOrderNo) {
        this.purchaseOrderNo = purchaseOrderNo;
    }

    public String getSupplierOrderNo() {
        return supplierOrderNo;
    }

    public void setSupplierOrderNo(String supplierOrderNo) {
        this.supplierOrderNo = supplierOrderNo;
    }

    public Object getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Object orderNum) {
        this.orderNum = orderNum;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public void setPurchaseName(String purchaseName) {
        this.purchaseName = purchaseName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public Integer getExpectInvoiceType() {
        return expectInvoiceType;
    }

    public void setExpectInvoiceType(Integer expectInvoiceType) {
        this.expectInvoiceType = expectInvoiceType;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Object getStatementAmount() {
        return statementAmount;
    }

    public void setStatementAmount(Object statementAmount) {
        this.statementAmount = statementAmount;
    }

    public Integer getSettledAmount() {
        return settledAmount;
    }

    public void setSettledAmount(Integer settledAmount) {
        this.settledAmount = settledAmount;
    }

    public Integer getOpenAmount() {
        return openAmount;
    }

    public void setOpenAmount(Integer openAmount) {
        this.openAmount = openAmount;
    }

    public Integer getWaitAmount() {
        return waitAmount;
    }

    public void setWaitAmount(Integer waitAmount) {
        this.waitAmount = waitAmount;
    }

    public Integer getSpecialLogic() {
        return specialLogic;
    }

    public void setSpecialLogic(Integer specialLogic) {
        this.specialLogic = specialLogic;
    }

    public Object getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Object businessType) {
        this.businessType = businessType;
    }
}
