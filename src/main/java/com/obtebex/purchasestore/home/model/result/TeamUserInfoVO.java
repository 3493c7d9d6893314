/*
 * Carries four strings about a team user: a token, a user id, a job and organisation names. They
 * pass through plain getters and setters with no logic, so each value stays null until set and is
 * returned exactly as stored.
 */
package com.obtebex.purchasestore.home.model.result;

public class TeamUserInfoVO {

    private String rongCloudToken;
    private String rongCloudUserId;
    private String employeeJob;
    /**
     * This is a single String, not a list, and the class neither splits nor joins it.
     */
    private String orgNames;

    public String getRongCloudToken() {
        return rongCloudToken;
    }

    public void setRongCloudToken(String rongCloudToken) {
        this.rongCloudToken = rongCloudToken;
    }

    public String getRongCloudUserId() {
        return rongCloudUserId;
    }

    public void setRongCloudUserId(String rongCloudUserId) {
        this.rongCloudUserId = rongCloudUserId;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public String getOrgNames() {
        return orgNames;
    }

    public void setOrgNames(String orgNames) {
        this.orgNames = orgNames;
    }

}
