/*
 * Holds three strings, a code, an order string and a URL, with plain accessors; the class neither
 * validates nor parses any of them, so each may be null.
 */
package com.obtebex.purchasestore.pay_order.result;

import java.io.Serializable;

public class OpenVipPayVO implements Serializable {
    private String code;
    private String orderStr;
    private String url;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
