/*
 * Carries two lists from one organization response: department head-count entries and user
 * entries. Both element types extend ImOrganizationVO and add nothing, so every entry exposes the
 * same fields.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result;

import java.util.List;

public class ImOrgVO {

    private List<DeptHeadCountVOSBean> deptHeadCountVOS;
    private List<UserVOSBean> userVOS;

    public List<DeptHeadCountVOSBean> getDeptHeadCountVOS() {
        return deptHeadCountVOS;
    }

    public void setDeptHeadCountVOS(List<DeptHeadCountVOSBean> deptHeadCountVOS) {
        this.deptHeadCountVOS = deptHeadCountVOS;
    }

    public List<UserVOSBean> getUserVOS() {
        return userVOS;
    }

    public void setUserVOS(List<UserVOSBean> userVOS) {
        this.userVOS = userVOS;
    }

    /**
     * These empty subclasses only give each list its own element type; all their data and
     * behaviour come from ImOrganizationVO.
     */
    public static class DeptHeadCountVOSBean extends ImOrganizationVO {

    }

    public static class UserVOSBean extends ImOrganizationVO {

    }
}
