/*
 * Pairs a TeamInfoBean with a TeamUserInfoBean. Only getters exist, so both references start as
 * null and callers must check them before dereferencing.
 */
package com.obtebex.purchasestore.home.model.result;

import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.TeamUserInfoBean;

public class CurrentTeamVO {
    private TeamInfoBean teamInfo;
    private TeamUserInfoBean teamUserInfo;

    public CurrentTeamVO() {
    }

    public TeamInfoBean getTeamInfo() {
        return this.teamInfo;
    }

    public TeamUserInfoBean getTeamUserInfo() {
        return this.teamUserInfo;
    }
}
