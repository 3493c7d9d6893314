/*
 * Holds one integer membership type, using the same 1 to 3 codes listed for memberType in the
 * sibling request classes.
 */
package com.obtebex.purchasestore.home_menu.more.market_vip;

public class IsAgreementDTO {

    /**
     * memberType : 1.新增会员；2.会员续费；3.有效期变更
     */
    private int memberType;

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }
}
