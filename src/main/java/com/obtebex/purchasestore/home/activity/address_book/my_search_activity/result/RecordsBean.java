/*
 * A data holder with private fields and getters only. It has no setters or constructor arguments,
 * so its values can only be filled by reflection, such as a JSON mapper building each entry of
 * ImUserVO's records list.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_search_activity.result;

/**
 * One person found by the global contact search.
 */
public class RecordsBean {
    private String userId;
    private String name;
    private String avatar;
    private String teamId;
    private String teamName;
    private String employeeJob;
    private String phone;
    private String email;
    /**
     * businessType and friendFlag are boxed and stay null when the server leaves them out, so
     * unboxing them without a null check throws.
     */
    private Integer businessType;
    private Boolean friendFlag;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public Boolean getFriendFlag() {
        return friendFlag;
    }
}
