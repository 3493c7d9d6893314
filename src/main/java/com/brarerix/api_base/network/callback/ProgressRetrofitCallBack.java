package com.brarerix.api_base.network.callback;

import retrofit2.Callback;

/**
 * Retrofit callback of an upload that also hears how many bytes of the body have been written.
 */
public abstract class ProgressRetrofitCallBack<T> implements Callback<T> {

    public abstract void onLoading(long total, long progress);
}
