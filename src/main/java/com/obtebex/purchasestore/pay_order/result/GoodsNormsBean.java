/*
 * Serializable holder for a single normName string, null until setNormName is called.
 */
package com.obtebex.purchasestore.pay_order.result;

import java.io.Serializable;

public class GoodsNormsBean implements Serializable {

    private String normName;

    public String getNormName() {
        return normName;
    }

    public void setNormName(String normName) {
        this.normName = normName;
    }
}
