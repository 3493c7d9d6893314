package com.obtebex.purchasestore.goods.bean;

/**
 * Default customer-service receiver of a goods (imReceiver/getDefaultReceiver).
 */
public class ServiceReceiveBean {

    private String userId;
    private String teamId;

    public String getUserId() {
        return userId;
    }

    public String getTeamId() {
        return teamId;
    }
}
