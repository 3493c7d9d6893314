/*
 * Login result holder with a token, user id, business type, login method, user info and team info.
 */
package com.brarerix.api_base.model;

public class UniAppLoginUserBean {
    private String token;
    private String userId;
    private String businessType;
    private String loginWay;
    /**
     * Public field, so unlike the others it can be read or replaced directly; of the remaining
     * fields, only businessType has a setter.
     */
    public UserInfoBean userinfo; //用户信息
    private JSTeamInfoBean teamInfo;  //js团队信息

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getLoginWay() {
        return loginWay;
    }

    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public JSTeamInfoBean getTeamInfo() {
        return teamInfo;
    }

}
