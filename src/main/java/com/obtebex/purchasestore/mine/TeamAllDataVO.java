/*
 * Holds one company row of the search list; joinResult is the only value with a setter, so a
 * caller can change the shown join state locally without fetching again.
 */
package com.obtebex.purchasestore.mine;

/**
 * A company of the team search list; joinResult 0 pending, 1 joined, 2 may apply.
 */
public class TeamAllDataVO {

    private String teamId;
    private String companyId;
    private String name;
    private String logo;
    private String areaLocation;
    private String areaAddress;
    /**
     * Kept as text, so codes compare with equals on strings such as "1", not with ==.
     */
    private String joinResult;

    public String getTeamId() {
        return teamId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getAreaLocation() {
        return areaLocation;
    }

    public String getAreaAddress() {
        return areaAddress;
    }

    public String getJoinResult() {
        return joinResult;
    }

    public void setJoinResult(String joinResult) {
        this.joinResult = joinResult;
    }
}
