/*
 * Bundles a boolean flag with a list of TeamOrgVO so both travel as one object; the constructor
 * sets both, and setters can replace either later.
 */
package com.obtebex.purchasestore.mine.bean;

import com.obtebex.purchasestore.mine.TeamOrgVO;

import java.util.List;

public class TeamOrgEventBus {

    private boolean isMultiple;
    /**
     * Package-private, so code in this package can replace it without the setter; the list is kept
     * by reference and never copied.
     */
    List<TeamOrgVO> teamOrgVOS;

    public TeamOrgEventBus(boolean isMultiple, List<TeamOrgVO> teamOrgVOS) {
        this.isMultiple = isMultiple;
        this.teamOrgVOS = teamOrgVOS;
    }

    public boolean isMultiple() {
        return isMultiple;
    }

    public void setMultiple(boolean multiple) {
        isMultiple = multiple;
    }


    public List<TeamOrgVO> getTeamOrgVOS() {
        return teamOrgVOS;
    }

    public void setTeamOrgVOS(List<TeamOrgVO> teamOrgVOS) {
        this.teamOrgVOS = teamOrgVOS;
    }
}
