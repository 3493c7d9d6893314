/*
 * Carries the outcome of a pay-order call as a single boxed Boolean flag.
 */
package com.obtebex.purchasestore.home_menu.purchaser_order.model.result;

import java.io.Serializable;

public class PayOrderResultVo implements Serializable {
    /**
     * Boxed, so it stays null until set; a null means no outcome was recorded, and unboxing it
     * needs a null check first.
     */
    private Boolean paySuccess;

    public Boolean getPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(Boolean paySuccess) {
        this.paySuccess = paySuccess;
    }
}
