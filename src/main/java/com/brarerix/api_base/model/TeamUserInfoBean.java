/*
 * Plain holder for three Strings: a token, a user id and an employee job, each with a getter and
 * setter and no validation.
 */
package com.brarerix.api_base.model;

public class TeamUserInfoBean {

    /**
     * Token and user id are set independently; nothing here ties one to the other.
     */
    private String rongCloudToken;
    private String rongCloudUserId;
    private String employeeJob;

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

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
}
