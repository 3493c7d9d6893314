/*
 * Describes one recommended customer entry: ids for the entry and its team, name, logo, industry,
 * average score, certification state and relation status. Every field is a String, including the
 * score, so ordering entries by avgScore needs numeric parsing. Compared as text, "10" sorts
 * before "9". All fields start null after the no-arg constructor and are filled through setters.
 */
package com.obtebex.purchasestore.home.model.result;

public class RecommentCustomerVO {
    private String avgScore;
    private String certificationState;
    /**
     * id and teamId are kept as separate strings, and nothing here links or checks one against the
     * other.
     */
    private String id;
    private String logo;
    private String name;
    private String relationStatus;
    private String teamId;
    private String thirdIndustry;

    public RecommentCustomerVO() {
    }

    public String getAvgScore() {
        return this.avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public String getCertificationState() {
        return this.certificationState;
    }

    public void setCertificationState(String certificationState) {
        this.certificationState = certificationState;
    }

    public String getRelationStatus() {
        return this.relationStatus;
    }

    public void setRelationStatus(String relationStatus) {
        this.relationStatus = relationStatus;
    }

    public String getTeamId() {
        return this.teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThirdIndustry() {
        return this.thirdIndustry;
    }

    public void setThirdIndustry(String thirdIndustry) {
        this.thirdIndustry = thirdIndustry;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
