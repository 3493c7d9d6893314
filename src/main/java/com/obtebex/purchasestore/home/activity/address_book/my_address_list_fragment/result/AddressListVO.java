/*
 * Read-mostly contact row: every field has a getter, and only viewFlag also has a setter, so code
 * can change that one flag on a row that is already loaded without fetching it again.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_address_list_fragment.result;

/**
 * One contact of an imContacts page (address book, visitors, viewed, suppliers, new friends).
 * viewFlag 0 marks an unseen visitor; friendFlag tells whether the contact is already a friend.
 */
public class AddressListVO {
    private String unionId;
    private String userId;
    private String name;
    private String avatar;
    private String teamId;
    private String teamName;
    private String employeeJob;
    private String phone;
    private String email;
    /**
     * A boxed Integer, null when absent.
     */
    private Integer businessType;
    /**
     * A boxed Boolean; unboxing a missing value throws NullPointerException, so compare it with
     * Boolean.TRUE.equals.
     */
    private Boolean friendFlag;
    /**
     * A boxed Integer, so a null value is neither 0 nor any other number.
     */
    private Integer viewFlag;

    public String getUnionId() {
        return unionId;
    }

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

    public Integer getViewFlag() {
        return viewFlag;
    }

    public void setViewFlag(Integer viewFlag) {
        // The only mutator in the class; it changes this row in memory only.
        this.viewFlag = viewFlag;
    }
}
