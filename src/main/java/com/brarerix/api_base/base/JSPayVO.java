package com.brarerix.api_base.base;

/**
 * Pay data the H5 page hands to OrderPayForOrigin: payType "1" WeChat, "2" Alipay; orderStr or url carries the pay info.
 */
public class JSPayVO {
    private String payType;
    private String orderStr;
    private String url;

    public String getPayType() {
        return payType;
    }

    public String getOrderStr() {
        return orderStr;
    }

    public String getUrl() {
        return url;
    }
}
