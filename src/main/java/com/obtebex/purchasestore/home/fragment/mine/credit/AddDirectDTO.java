/*
 * Request body for adding a company as a direct-sales company, filled from the registrability
 * check result and posted by requestAddDirect.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

/**
 * 申请注册公司
 */
public class AddDirectDTO {
    /**
     * Copied as-is from the check result. As an int, it is 0 if never set.
     */
    private int isSpecial;//是否特殊
    private String tianYanChaId; //天眼查id
    private String companyName; //公司名称

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getTianYanChaId() {
        return tianYanChaId;
    }

    public void setTianYanChaId(String tianYanChaId) {
        this.tianYanChaId = tianYanChaId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

}
