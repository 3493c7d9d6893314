/*
 * Read-only member row with a nested account object that holds the avatar.
 */
package com.obtebex.purchasestore.mine;

import java.io.Serializable;

/**
 * A member of an organisation (org user page).
 */
public class TeamOrgUserVO implements Serializable {

    private String id;
    private String teamId;
    private String userId;
    private String name;
    private String phone;
    private String employeeJob;
    private String orgNames;
    private String createTime;
    /**
     * The nested type also implements Serializable, because Java serialization of a TeamOrgUserVO
     * throws NotSerializableException when a non-null field's type is not serializable. The field
     * can be null, so reach the avatar only after a null check.
     */
    private UserInfoVO userInfoVO;

    public String getId() {
        return id;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getOrgNames() {
        return orgNames;
    }

    public String getCreateTime() {
        return createTime;
    }

    public UserInfoVO getUserInfoVO() {
        return userInfoVO;
    }

    /**
     * The member's user account.
     */
    public static class UserInfoVO implements Serializable {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
