/*
 * Carries the invoice header and amount for one invoice as strings, with full accessors. It is
 * Serializable, so it can be passed whole between screens.
 */
package com.obtebex.purchasestore.invoice.bean;

import java.io.Serializable;

public class InvoiceDetailDTO implements Serializable {
    /**
     * Kept as a string; nothing here checks it against a fixed set of types.
     */
    private String invoiceType;
    private String purchaseName;
    private String companyName;
    /**
     * No length or format check is made here; the value is stored as given.
     */
    private String creditCode;
    private String address;
    private String logonPhone;
    private String openBankName;
    private String bankAccount;
    /**
     * Text rather than a number, so it is shown as given without parsing or rounding.
     */
    private String openAmount;

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public void setPurchaseName(String purchaseName) {
        this.purchaseName = purchaseName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLogonPhone() {
        return logonPhone;
    }

    public void setLogonPhone(String logonPhone) {
        this.logonPhone = logonPhone;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getOpenAmount() {
        return openAmount;
    }

    public void setOpenAmount(String openAmount) {
        this.openAmount = openAmount;
    }
}
