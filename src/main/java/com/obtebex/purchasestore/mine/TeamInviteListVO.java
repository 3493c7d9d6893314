/*
 * Read-only invitation row; every value is a String returned unchanged, including the time.
 */
package com.obtebex.purchasestore.mine;

/**
 * An invitation record of the team with its inviter.
 */
public class TeamInviteListVO {

    private String name;
    private String phone;
    private String inviterName;
    /**
     * The inviter's organisation names are held in one string, so the class does no splitting or
     * joining of several names.
     */
    private String inviterOrgNames;
    private String employeeJob;
    private String createTime;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getInviterName() {
        return inviterName;
    }

    public String getInviterOrgNames() {
        return inviterOrgNames;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getCreateTime() {
        return createTime;
    }
}
