/*
 * Mutable holder for two strings, baseExtra and extra, read and written only through plain getters
 * and setters that do no checks.
 */
package com.obtebex.purchasestore.home.fragment.message.model.request;

public class ExtraBase {

    private String baseExtra;
    private String extra;

    public String getBaseExtra() {
        return baseExtra;
    }

    public void setBaseExtra(String baseExtra) {
        this.baseExtra = baseExtra;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
