package com.obtebex.purchasestore.home.fragment.mine.credit;

import android.content.Intent;

import com.brarerix.api_base.listener.BaseOnActivityResultListener;

/**
 * Result callback of startActivityForResult: called with the returned data on RESULT_OK.
 */
public interface OnActivityCallback extends BaseOnActivityResultListener {
    void onActivityResult(Intent data);

    @Override
    default void onResult(Intent data) {
        onActivityResult(data);
    }
}
