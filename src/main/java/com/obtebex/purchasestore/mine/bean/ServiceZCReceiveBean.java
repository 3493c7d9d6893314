package com.obtebex.purchasestore.mine.bean;

/**
 * The platform customer-service receiver (imReceiver/getZcReceiver): its user and team.
 */
public class ServiceZCReceiveBean {

    private String userId;
    private String teamId;

    public String getUserId() {
        return userId;
    }

    public String getTeamId() {
        return teamId;
    }
}
