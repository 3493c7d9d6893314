/*
 * Plain serializable data holder for an invoice request. Every field is a String except orderIds,
 * and each getter and setter only reads or writes its own field, with no checks or conversion.
 * MineApplyInvoicePresenter.requestAddInvoice posts an instance of this class as the body of its
 * add call.
 */
package com.obtebex.purchasestore.mine.invoice;

import java.io.Serializable;
import java.util.List;

public class AddInvoiceVO implements Serializable {

    private String bankAccount;
    private String creditCode;
    /**
     * Held as a String, unlike the order ids below, which are Long values.
     */
    private String invoiceId;
    private String logonAddress;
    private String logonPhone;
    private String openBank;
    private String openBankName;
    private String openName;
    private String type;
    /**
     * Kept as a String rather than a boolean, so nothing here limits the values it may hold.
     */
    private String isPerson;
    /**
     * This is the only collection field, and it may be null until setOrderIds is called.
     */
    private List<Long> orderIds;



    public List<Long> getOrderIds() {
        return orderIds;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later changes to that list
     * also show up in this object.
     */
    public void setOrderIds(List<Long> orderIds) {
        this.orderIds = orderIds;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getLogonAddress() {
        return logonAddress;
    }

    public void setLogonAddress(String logonAddress) {
        this.logonAddress = logonAddress;
    }

    public String getLogonPhone() {
        return logonPhone;
    }

    public void setLogonPhone(String logonPhone) {
        this.logonPhone = logonPhone;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }

    public String getOpenName() {
        return openName;
    }

    public void setOpenName(String openName) {
        this.openName = openName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsPerson() {
        return isPerson;
    }

    public void setIsPerson(String isPerson) {
        this.isPerson = isPerson;
    }
}
