/*
 * Called with no arguments, and only after PushUtils.delMessage deletes successfully.
 */
package com.obtebex.purchasestore.home.base.listener;

public interface OnDelMessageListener {
    void onSuccess();
}
