/*
 * Serializable holder for a credit increase application: the requested amount, annual purchase
 * amount, reason and period remarks, and attached files, each with a plain getter and setter.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.common.FileModel;

import java.io.Serializable;
import java.util.List;

/**
 * 提额申请dto
 */
public class CreditIncreaseDTO implements Serializable {

    private String periodApplyDesc;

    public String getPeriodApplyDesc() {
        return periodApplyDesc;
    }

    /**
     * 期限备注说明
     *
     * @param periodApplyDesc
     */
    public void setPeriodApplyDesc(String periodApplyDesc) {
        this.periodApplyDesc = periodApplyDesc;
    }

    /**
     * The setter stores the caller's list reference itself, so changes the caller makes to that
     * list afterwards show through the getter.
     */
    private List<FileModel> files;

    public List<FileModel> getFiles() {
        return files;
    }

    public void setFiles(List<FileModel> files) {
        this.files = files;
    }
    /**
     * 申请金额
     */
    private String applyAmount;
    public String getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }

    /**
     * 年度采购额
     */
    private String annualPurchaseAmount;


    public String getAnnualPurchaseAmount() {
        return annualPurchaseAmount;
    }

    public void setAnnualPurchaseAmount(String annualPurchaseAmount) {
        this.annualPurchaseAmount = annualPurchaseAmount;
    }
    /**
     * 申请原因
     */
    private String limitApplyDesc;

    public String getLimitApplyDesc() {
        return limitApplyDesc;
    }

    /**
     * 申请原因
     *
     * @param limitApplyDesc
     */
    public void setLimitApplyDesc(String limitApplyDesc) {
        this.limitApplyDesc = limitApplyDesc;
    }
}
