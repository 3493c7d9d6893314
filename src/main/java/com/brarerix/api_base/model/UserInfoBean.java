/*
 * Keeps the user's profile fields; only name, avatar and gender can be changed through setters, so
 * every other field holds whatever the parsed data put there.
 */
package com.brarerix.api_base.model;

/**
 * The logged-in user as the backend and the H5 login return it; stored as JSON under "user_info".
 */
public class UserInfoBean {
    private String id;
    private String username;
    private String name;
    private String phone;
    private String avatar;
    /**
     * Boxed, so a missing value stays null; unboxing getGender or getCertificationState into an
     * int without a null check throws NullPointerException.
     */
    private Integer gender;
    private Integer certificationState;
    private String companyId;
    private String teamId;
    /**
     * No setter exists, so the token comes only from the parsed data.
     */
    private String rongCloudToken;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getCertificationState() {
        return certificationState;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getRongCloudToken() {
        return rongCloudToken;
    }
}
