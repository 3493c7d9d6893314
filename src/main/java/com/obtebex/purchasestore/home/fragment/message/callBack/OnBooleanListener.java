/*
 * Callback that hands a single boolean result back to its caller.
 */
package com.obtebex.purchasestore.home.fragment.message.callBack;

public interface OnBooleanListener {
    void onSuccess(boolean aBoolean);
}
