/*
 * Read-only details of one organisation plus its leaders as a nested list; values come back
 * exactly as stored, and nothing is derived.
 */
package com.obtebex.purchasestore.mine;

import java.util.List;

/**
 * Details of one organisation (org/queryDetails).
 */
public class TeamOrgDetailVO {

    private String id;
    private String pid;
    private String teamId;
    private String name;
    /**
     * A string code, so compare it with equals against "0" or "1".
     */
    private String orgType;
    private String logo;
    /**
     * Returned as the stored reference and null when never filled, so iterate only after a null
     * check.
     */
    private List<LeadersBean> leaders;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getName() {
        return name;
    }

    public String getOrgType() {
        return orgType;
    }

    public String getLogo() {
        return logo;
    }

    public List<LeadersBean> getLeaders() {
        return leaders;
    }

    /**
     * A leader of the organisation.
     */
    public static class LeadersBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
