/*
 * Strips the companyId header from requests whose URL contains one specific path, passing every
 * other request through unchanged.
 */
package com.brarerix.api_base.network.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RemoveHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取request
        Request request = chain.request();
        //从request中获取原有的HttpUrl实例oldHttpUrl
        HttpUrl oldHttpUrl = request.url();
        // A substring match on the full URL string, so a query or a longer path that contains the
        // same fragment also matches.
        boolean isTimeBase = oldHttpUrl.toString().contains("api/noToken/queryShopList");
        Request.Builder builder = request.newBuilder();
        if (isTimeBase) {
            builder.removeHeader("companyId");
        }
        return chain.proceed(builder.build());
    }
}
