/*
 * Mutable holder for two strings, baseExtra and mExtra, exposed through plain accessors; the
 * accessors for mExtra are getmExtra and setmExtra.
 */
package com.obtebex.purchasestore.home.fragment.message.model.request;

public class mExtraBase {

    private String baseExtra;
    private String mExtra;

    public String getBaseExtra() {
        return baseExtra;
    }

    public void setBaseExtra(String baseExtra) {
        this.baseExtra = baseExtra;
    }

    public String getmExtra() {
        return mExtra;
    }

    public void setmExtra(String mExtra) {
        this.mExtra = mExtra;
    }

}
