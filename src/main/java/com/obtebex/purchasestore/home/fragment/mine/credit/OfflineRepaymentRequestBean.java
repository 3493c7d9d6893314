/*
 * A write-only request body for one offline repayment. Setters fill the fields and there are no
 * getters, so its values are only read by reflection, such as a JSON serializer.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.common.FileModel;
import java.util.List;

/**
 * Offline repayment: payer account, bank, account number, amount, remark, the bill record id and the vouchers.
 */
public class OfflineRepaymentRequestBean {
    private String id;
    private String accountName;
    private String accountBank;
    private String accountNumber;
    /**
     * payAmount is a boxed Double, so an amount that was never set stays null rather than becoming
     * 0.0.
     */
    private Double payAmount;
    private String remark;
    private List<FileModel> annexList;

    public void setId(String id) {
        this.id = id;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setPayAmount(Double payAmount) {
        this.payAmount = payAmount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The list reference is stored as given, so changing the caller's list afterwards changes the
     * request too.
     */
    public void setAnnexList(List<FileModel> annexList) {
        this.annexList = annexList;
    }
}
