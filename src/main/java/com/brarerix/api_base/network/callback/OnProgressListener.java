/*
 * Download callbacks: start, cumulative progress against the total length, then either success or
 * failure.
 */
package com.brarerix.api_base.network.callback;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface OnProgressListener {
    void onProgress(long max, long progress);

    void onStart();

    void onSuccess();

    void onFailure(Call<ResponseBody> call, Throwable t);
}
