/*
 * Read-only row of the approval list; every field is a String, including the times and the result
 * code. Implementing Serializable lets a row be written with Java serialization, and String is
 * itself serializable.
 */
package com.obtebex.purchasestore.mine;

import java.io.Serializable;

/**
 * A request to join the team; joinResult 0 is waiting for approval.
 */
public class TeamApprovalListVO implements Serializable {

    private String id;
    private String teamId;
    private String userId;
    private String name;
    private String phone;
    private String employeeJob;
    private String applyDepartment;
    private String createTime;
    private String approveTime;
    /**
     * Text code, so compare with equals against "0" rather than ==; null when never filled.
     */
    private String joinResult;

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

    public String getApplyDepartment() {
        return applyDepartment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getApproveTime() {
        return approveTime;
    }

    public String getJoinResult() {
        return joinResult;
    }
}
