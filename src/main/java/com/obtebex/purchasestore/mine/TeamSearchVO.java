/*
 * Read-only search result made of three separate lists: companies, departments and members, each
 * with its own nested row type. The lists are returned as stored references, and each may be null
 * when the result lacks it. Only the member row type implements Serializable, so it can be
 * serialized on its own, while the outer result and the other row types cannot.
 */
package com.obtebex.purchasestore.mine;

import java.io.Serializable;
import java.util.List;

/**
 * Team search result: companies, departments and members matching the keyword.
 */
public class TeamSearchVO {

    private List<CompanyListDTO> companyList;
    private List<DeptListDTO> deptList;
    private List<UserListDTO> userList;

    public List<CompanyListDTO> getCompanyList() {
        return companyList;
    }

    public List<DeptListDTO> getDeptList() {
        return deptList;
    }

    public List<UserListDTO> getUserList() {
        return userList;
    }

    /**
     * A company found.
     */
    public static class CompanyListDTO {

        private String name;
        private String logo;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }

    /**
     * A department found.
     */
    public static class DeptListDTO {

        /**
         * A department row carries only a name, with no id to select it by.
         */
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * A member found.
     */
    public static class UserListDTO implements Serializable {

        /**
         * id and userId are separate values; the class does not relate them.
         */
        private String id;
        private String teamId;
        private String userId;
        private String name;
        private String phone;
        private String avatar;
        private String employeeJob;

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

        public String getAvatar() {
            return avatar;
        }

        public String getEmployeeJob() {
            return employeeJob;
        }
    }
}
