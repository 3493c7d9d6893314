/*
 * Read-only member record; the top level holds team details, and a nested account object holds
 * gender and education.
 */
package com.obtebex.purchasestore.mine;

import java.util.List;

/**
 * A team member's record that prefills the member form (teamUserInfo/queryDetails).
 */
public class TeamUserInfoDTO {

    private String name;
    private String phone;
    /**
     * masterDeptId and deptIds are stored separately; the class does not check that the master id
     * is in the list.
     */
    private String masterDeptId;
    private List<String> deptIds;
    private String orgNames;
    private String employeeEntryTime;
    private String employeeJob;
    private String email;
    private String employeeStatus;
    private UserInfoVO userInfoVO;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getMasterDeptId() {
        return masterDeptId;
    }

    /**
     * Returns the stored list reference, so editing it in a form changes this record too.
     */
    public List<String> getDeptIds() {
        return deptIds;
    }

    public String getOrgNames() {
        return orgNames;
    }

    public String getEmployeeEntryTime() {
        return employeeEntryTime;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getEmail() {
        return email;
    }

    public String getEmployeeStatus() {
        return employeeStatus;
    }

    /**
     * May be null, so reading gender or education through it needs a null check first.
     */
    public UserInfoVO getUserInfoVO() {
        return userInfoVO;
    }

    /**
     * The member's user account; gender "0" is female.
     */
    public static class UserInfoVO {

        private String gender;
        private String education;

        public String getGender() {
            return gender;
        }

        public String getEducation() {
            return education;
        }
    }
}
