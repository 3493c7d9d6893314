/*
 * Carries the membership type to open (1 new, 2 renewal, 3 validity change) and the membership
 * term in years.
 */
package com.obtebex.purchasestore.home_menu.more.market_vip;

public class OpenMacketVipDTO {

    /**
     * memberType : 需要开通会员的类型。 1.新增会员；2.会员续费；3.有效期变更
     * years : 会员年限
     */
    private int memberType;
    /**
     * The term is kept as text, so no numeric or range check happens in this class.
     */
    private String years;

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }
}
