/*
 * Write-only request body built by calling setters; the class has no getters, so its own methods
 * never read the values back, and any field left unset stays null. The same set of fields serves
 * approving, updating and inviting; the class does not check which fields each case needs.
 */
package com.obtebex.purchasestore.mine;

import java.util.List;

/**
 * Member form sent to approve a join request, update a member or invite a new one.
 */
public class TeamApprovalAgreeDTO {

    private String id;
    private String teamId;
    private String userId;
    private String name;
    private String phone;
    /**
     * Stores the given list reference as is, so later changes to the caller's list also change
     * this body.
     */
    private List<String> deptIds;
    /**
     * masterDeptId is a separate value; the class does not check that it appears in deptIds.
     */
    private String masterDeptId;
    private String employeeStatus;
    private String email;
    private String employeeJob;
    private String employeeEntryTime;
    private String education;
    private String gender;

    public void setId(String id) {
        this.id = id;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDeptIds(List<String> deptIds) {
        this.deptIds = deptIds;
    }

    public void setMasterDeptId(String masterDeptId) {
        this.masterDeptId = masterDeptId;
    }

    public void setEmployeeStatus(String employeeStatus) {
        this.employeeStatus = employeeStatus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public void setEmployeeEntryTime(String employeeEntryTime) {
        this.employeeEntryTime = employeeEntryTime;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
