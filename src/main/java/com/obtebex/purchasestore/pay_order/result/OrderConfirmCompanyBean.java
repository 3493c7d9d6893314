/*
 * Wraps a list of nested RecordsBean entries in a records field, the same shape
 * OrderConfirmAddressBean uses for addresses. Each entry holds an id, a company id and seven
 * further strings (names, credit code, address, phone and bank details), all with plain accessors
 * and no validation.
 */
package com.obtebex.purchasestore.pay_order.result;

import java.io.Serializable;
import java.util.List;

public class OrderConfirmCompanyBean implements Serializable {
    private List<RecordsBean> records;

    /**
     * Static nested class, so it can be created and deserialized without an outer instance; it
     * implements Serializable on its own, which the outer list needs for Java serialization.
     */
    public static class RecordsBean implements Serializable {
        private String id;
        private String companyId;
        private String openName;
        private String creditCode;
        private String address;
        private String logonPhone;
        /**
         * openBank and openBankName are two independent strings; setting one does not update the
         * other.
         */
        private String openBank;
        private String openBankName;
        /**
         * Kept as a String, so leading zeros and long digit runs survive that a numeric type would
         * lose.
         */
        private String bankAccount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getOpenName() {
            return openName;
        }

        public void setOpenName(String openName) {
            this.openName = openName;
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

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }
}
