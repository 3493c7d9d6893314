/*
 * Carries a company-name record with a numeric special flag, an external identifier and a flag for
 * whether registration was applied for, exposed through plain accessors.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

public class RegisterNameVO {
    private int isSpecial;
    private String companyName;
    private String tianYanChaId;
    /**
     * Because the field is named isApplyRegister, its accessors are isApplyRegister and
     * setApplyRegister. Bean-style introspection maps these to a property named applyRegister, not
     * to the field name.
     */
    private boolean isApplyRegister;

    public boolean isApplyRegister() {
        return isApplyRegister;
    }

    public void setApplyRegister(boolean applyRegister) {
        isApplyRegister = applyRegister;
    }

    public String getTianYanChaId() {
        return tianYanChaId;
    }

    public void setTianYanChaId(String tianYanChaId) {
        this.tianYanChaId = tianYanChaId;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
