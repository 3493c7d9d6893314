/*
 * Receives the outcome flag of PushUtils.setTopOrCancelTop, which passes false when local pinning
 * fails or errors.
 */
package com.obtebex.purchasestore.home.base.listener;

public interface OnTopListener {
    void onSuccess(boolean isSuccess);
}
