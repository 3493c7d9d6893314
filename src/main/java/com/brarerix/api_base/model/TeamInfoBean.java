/*
 * Holds a team as parsed from JSON. Only msgCount has a setter, so every other field changes only
 * when the JSON is parsed again. The nested VersionListBean rows give each solution version with
 * its status and two flags: whether it is the current version and whether to show an apply button.
 */
package com.brarerix.api_base.model;

import java.util.List;

/**
 * A team (company) the user belongs to, with its solution version state; stored as JSON under
 * "team_info". The *Status and applySolutionVersion values are read as Gson numbers (Double).
 */
public class TeamInfoBean {
    private String id;
    private String teamName;
    private String teamLogo;
    private String rootOrgId;
    private String masterAdminUserId;
    private String rongCloudToken;
    private String businessType;
    /**
     * Integer fields are boxed, so a value missing from the JSON stays null rather than 0;
     * unboxing one without a null check throws a NullPointerException.
     */
    private Integer solutionVersion;
    /**
     * Declared as Object, so a JSON number parsed into it arrives as a Double: for example, a
     * status of 1 reads back as 1.0, and comparing it with an Integer 1 through equals gives
     * false.
     */
    private Object solutionVersionStatus;
    private Object applySolutionVersion;
    private Object applySolutionVersionStatus;
    private Integer expiringDays;
    /**
     * A primitive boolean, so an absent value reads as false.
     */
    private boolean partnerFlag;
    private Integer msgCount;
    private List<VersionListBean> versionList;

    public String getId() {
        return id;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getRootOrgId() {
        return rootOrgId;
    }

    public String getMasterAdminUserId() {
        return masterAdminUserId;
    }

    public String getRongCloudToken() {
        return rongCloudToken;
    }

    public String getBusinessType() {
        return businessType;
    }

    public Integer getSolutionVersion() {
        return solutionVersion;
    }

    public Object getSolutionVersionStatus() {
        return solutionVersionStatus;
    }

    public Object getApplySolutionVersion() {
        return applySolutionVersion;
    }

    public Object getApplySolutionVersionStatus() {
        return applySolutionVersionStatus;
    }

    public Integer getExpiringDays() {
        return expiringDays;
    }

    public boolean isPartnerFlag() {
        return partnerFlag;
    }

    public Integer getMsgCount() {
        return msgCount;
    }

    /**
     * msgCount is the only field that can be changed after parsing.
     */
    public void setMsgCount(Integer msgCount) {
        this.msgCount = msgCount;
    }

    public List<VersionListBean> getVersionList() {
        return versionList;
    }

    /**
     * One entry of versionList. It has getters only, so its rows are fixed once parsed.
     */
    public static class VersionListBean {
        private Integer version;
        private Integer status;
        /**
         * Both flags default to false when the JSON leaves them out.
         */
        private boolean current;
        private boolean showApplyBtn;

        public Integer getVersion() {
            return version;
        }

        public Integer getStatus() {
            return status;
        }

        public boolean isCurrent() {
            return current;
        }

        public boolean isShowApplyBtn() {
            return showApplyBtn;
        }
    }
}
