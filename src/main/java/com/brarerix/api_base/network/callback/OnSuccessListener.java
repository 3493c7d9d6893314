/*
 * Success callback that receives the originating Request together with the parsed response value.
 */
package com.brarerix.api_base.network.callback;

import com.brarerix.api_base.network.request.Request;

public interface OnSuccessListener<T> {
    public void onSuccess(Request request, T t);
}
