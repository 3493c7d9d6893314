/*
 * Holds amount, balance and used amount as Strings rather than numbers, so any arithmetic must
 * parse them first, and a null or non-numeric value fails when parsed; nothing here relates the
 * three values to one another.
 */
package com.obtebex.purchasestore.pay_order.result;

import java.io.Serializable;

public class PayBenefitCardBean implements Serializable {
    private String amount;
    private String balance;
    private String usedAmount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUsedAmount() {
        return usedAmount;
    }

    public void setUsedAmount(String usedAmount) {
        this.usedAmount = usedAmount;
    }
}
