/*
 * Carries a page size kept as a String and a showMore flag; the primitive boolean starts false, so
 * leaving it unset means false rather than absent.
 */
package com.obtebex.purchasestore.pay_order.request;

import java.io.Serializable;

public class QueryAddressDTO implements Serializable {
    private String size;
    private boolean showMore;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
