package com.obtebex.purchasestore.home.model.result;

/**
 * A supplier record waiting to be invoiced: its statement code or, without one, its order number.
 */
public class WaitInvoice2VO {
    private String statementCode;
    private String supplierOrderNo;

    public String getStatementCode() {
        return statementCode;
    }

    public String getSupplierOrderNo() {
        return supplierOrderNo;
    }
}
