/*
 * Write-only body for adding or updating an organisation; setters store values unchecked, and
 * unset ones stay null.
 */
package com.obtebex.purchasestore.mine;

import java.util.List;

/**
 * Organisation to add or update: name, type (0 company, 1 department), parent and leaders.
 */
public class TeamOrgAddDTO {

    private String id;
    private String name;
    private String orgType;
    private String pid;
    /**
     * Stored as the same list reference the caller passes, so editing that list afterwards changes
     * the body too.
     */
    private List<String> leaders;
    private String choosename;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setLeaders(List<String> leaders) {
        this.leaders = leaders;
    }

    public void setChoosename(String choosename) {
        this.choosename = choosename;
    }
}
