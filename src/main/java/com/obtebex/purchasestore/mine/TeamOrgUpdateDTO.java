/*
 * Plain holder for an id and a team logo value, both strings, with getters and setters.
 */
package com.obtebex.purchasestore.mine;

public class TeamOrgUpdateDTO {
    private String id;
    private String teamLogo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }
}
