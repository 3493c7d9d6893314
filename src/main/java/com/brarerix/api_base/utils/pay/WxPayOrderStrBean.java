/*
 * Read-only holder for the seven WeChat pay fields; it has no setters or constructor, so fields
 * stay null unless filled by reflection, as Gson does.
 */
package com.brarerix.api_base.utils.pay;

/**
 * The WeChat pay parameters the backend returns as the order string.
 */
public class WxPayOrderStrBean {
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * Named packageValue because package is a reserved word in Java.
     */
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
