/*
 * Request body that pairs a team and a company with a membership change type; values are set only
 * through the constructor, and the class has no getters or setters.
 */
package com.obtebex.purchasestore.home_menu.more.market_vip;

public class AddSvipDTO {

    /**
     * companyId : 1
     * memberType : 1.新增会员；2.会员续费；3.有效期变更
     * teamId : 1
     */
    private Object teamId;
    /**
     * teamId and companyId are typed Object, so whatever value the caller passes is stored as is.
     */
    private Object companyId;
    private String memberType;

    public AddSvipDTO(Object teamId, Object companyId, String memberType) {
        this.teamId = teamId;
        this.companyId = companyId;
        this.memberType = memberType;
    }
}
