/*
 * Read-only row of the user's own join requests; values are returned exactly as stored, with times
 * and result codes as text.
 */
package com.obtebex.purchasestore.mine;

/**
 * One of the user's own join requests; joinResult 0 waiting, 1 agreed, 2/3 refused.
 */
public class TeamJoinRequestVO {

    private String teamId;
    private String companyName;
    private String applyDepartment;
    private String employeeJob;
    private String applyDescribe;
    private String createTime;
    private String approveTime;
    /**
     * A String code, so catching both refusal codes takes "2".equals(joinResult) ||
     * "3".equals(joinResult); == would compare references.
     */
    private String joinResult;

    public String getTeamId() {
        return teamId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getApplyDepartment() {
        return applyDepartment;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getApplyDescribe() {
        return applyDescribe;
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
