/*
 * Callback that receives a failure code, message and request bundled as one HttpFailure.
 */
package com.brarerix.api_base.network.callback;

import com.brarerix.api_base.network.HttpFailure;

public interface OnFailureListener {
    void onFailure(HttpFailure httpFailure);
}
