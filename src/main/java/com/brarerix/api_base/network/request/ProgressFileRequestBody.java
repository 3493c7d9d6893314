/*
 * Decorates another RequestBody: content type and length pass straight through, and writeTo pushes
 * the wrapped body through a counting sink that calls onLoading after each chunk with the total
 * and the bytes written so far.
 */
package com.brarerix.api_base.network.request;

import com.brarerix.api_base.network.callback.ProgressRetrofitCallBack;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps an upload body and reports each written chunk to the callback's onLoading.
 */
public class ProgressFileRequestBody<T> extends RequestBody {
    private final RequestBody requestBody;
    private final ProgressRetrofitCallBack<T> callBack;

    public ProgressFileRequestBody(RequestBody requestBody, ProgressRetrofitCallBack<T> callBack) {
        this.requestBody = requestBody;
        this.callBack = callBack;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing; if the wrapped body reports -1 for an unknown length,
        // onLoading receives -1 as total.
        long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                callBack.onLoading(total, written);
            }
        };
        BufferedSink bufferedSink = Okio.buffer(counting);
        requestBody.writeTo(bufferedSink);
        // Without this flush, bytes still held in the buffer would not reach the real sink and the
        // last progress calls would be missing.
        bufferedSink.flush();
    }
}
