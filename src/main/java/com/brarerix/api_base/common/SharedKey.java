/*
 * String keys under which login, user, and currently selected company and department data are
 * stored and read back; writer and reader must use the same constant.
 */
package com.brarerix.api_base.common;

/**
 * Shared Key
 */

public class SharedKey {
    /**
     * The stored value's key is "access_token", not "token", so look-ups by literal must use that
     * text.
     */
    public static final String TOKEN = "access_token";
    public static final String USER_ID = "user_id";
    public static final String USER_INFO = "user_info";
    public static final String USER_INFO_LIST = "user_info_list";
    public static final String TEAM_AUTH = "team_auth";
    public static final String TEAM_TYPE = "team_type";
    public static final String EMPLOYEE_NO = "employee_no";
    public static final String RONG_CLOUD_TOKEN = "rong_cloud_token";
    public static final String USER_WECHAT_INFO = "user_wechat_info";
    public static final String FIRST_LOGIN = "first_login";
    //当前操作公司id
    public static final String COMPANY_ID = "company_id";
    //当前操作公司名字
    public static final String COMPANY_NAME = "company_name";
    //当前操作部门id
    public static final String DEPARTMENT_ID = "department_id";
    //当前操作部门名字
    public static final String DEPARTMENT_NAME = "department_name";
    public static final String USER_NAME = "user_name";
    public static final String EMPLOYEE_JOB = "employee_job";
}
