package com.brarerix.api_base.listener;

import android.content.Intent;

/**
 * Receives the data Intent of a launch that returned RESULT_OK.
 */
public interface BaseOnActivityResultListener {
    void onResult(Intent data);
}
