package com.obtebex.purchasestore.mine.bean;

/**
 * A member picked in the H5 member picker (extra "addCreditPeriodLimits").
 */
public class AddCreditPeriodLimitsBean {

    private String id;
    private String userId;
    private String name;
    private String phone;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
