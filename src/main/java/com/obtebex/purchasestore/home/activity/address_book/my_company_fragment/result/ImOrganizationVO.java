package com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the company structure: a department (type 1, with its head count num and a logo
 * resource picked by the screen) or a member (type 2). type and logo are set by the screen, not
 * sent by the server.
 */
public class ImOrganizationVO implements MultiItemEntity {
    public int type;
    public int logo;
    private String id;
    private String name;
    private int num;
    private String userId;
    private String avatar;
    private String teamId;
    private String employeeJob;
    private String phone;
    private String email;
    private Integer businessType;
    private Boolean friendFlag;

    @Override
    public int getItemType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTeamId() {
        return teamId;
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
