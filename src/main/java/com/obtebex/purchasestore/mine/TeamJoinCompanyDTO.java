/*
 * Write-only request body: setters store each value unchecked and there are no getters, so a field
 * never set stays null.
 */
package com.obtebex.purchasestore.mine;

/**
 * Application to join a company, sent from the join dialog.
 */
public class TeamJoinCompanyDTO {

    private String companyId;
    private String name;
    private String phone;
    /**
     * The gender value is named sex here, while TeamApprovalAgreeDTO uses gender, so the two forms
     * do not match field for field.
     */
    private String sex;
    private String applyDepartment;
    private String employeeJob;
    private String applyDescribe;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setApplyDepartment(String applyDepartment) {
        this.applyDepartment = applyDepartment;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public void setApplyDescribe(String applyDescribe) {
        this.applyDescribe = applyDescribe;
    }
}
