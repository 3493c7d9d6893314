package com.obtebex.purchasestore.mine.bean;

import java.util.List;

/**
 * Grants (value "1") or removes (value "0") a business setting such as CREDIT_PAY for users of a team.
 */
public class EditPermissionDTO {

    private String teamId;
    private String businessType;
    private String setType;
    private String value;
    private List<String> userIds;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
