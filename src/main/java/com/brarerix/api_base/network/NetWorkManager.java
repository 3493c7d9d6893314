/*
 * Builds the one Retrofit instance that requests share and hands out the RequestService created
 * from it. init() must run before getRequestService(): the static retrofit field stays null until
 * then, so an earlier call fails with a NullPointerException. The service is created once and
 * cached, so a later init() replaces retrofit but leaves a service already handed out on the old
 * instance.
 */
package com.brarerix.api_base.network;

import com.brarerix.api_base.network.interceptor.CUrlInterceptor;
import com.brarerix.api_base.network.interceptor.HeaderInterceptor;
import com.brarerix.api_base.network.interceptor.RemoveHeaderInterceptor;
import com.brarerix.api_base.network.request.RequestService;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetWorkManager {

    private static NetWorkManager mInstance;

    private static Retrofit retrofit;

    private static RequestService requestService;

    public static NetWorkManager getInstance() {
        if (mInstance == null) {
            synchronized (NetWorkManager.class) {
                if (mInstance == null) {
                    mInstance = new NetWorkManager();
                }
            }
        }
        return mInstance;
    }

    public static RequestService getRequestService() {
        if (requestService == null) {
            synchronized (RequestService.class) {
                requestService = retrofit.create(RequestService.class);
            }
        }
        return requestService;
    }

    public void init() {
        // COMPATIBLE_TLS is narrowed to TLS 1.2 and 1.3 with every cipher suite enabled. Because
        // it is the only spec in the list, OkHttp refuses plain-HTTP connections and older TLS
        // versions.
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
                .allEnabledCipherSuites()
                .build();

        List<ConnectionSpec> specs = new ArrayList<>();
        specs.add(spec);

        // Application interceptors run in the order they are added: HeaderInterceptor, then
        // RemoveHeaderInterceptor, then CUrlInterceptor, each seeing the request as changed by the
        // one before.
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder()
                .connectionSpecs(specs)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new RemoveHeaderInterceptor())
                .addInterceptor(new CUrlInterceptor());

        // NO_PROXY makes connections go direct, ignoring any system proxy setting.
        okhttpBuilder.proxy(Proxy.NO_PROXY);
        // Retrofit tries converter factories in the order they are added. Scalars therefore
        // handles String and primitive bodies before Gson, which accepts any type and must stay
        // last. Callbacks run on one background thread, one at a time, not on the main thread.
        retrofit = new Retrofit.Builder()
                .client(okhttpBuilder.build())    // 设置OKhttpClient
                .baseUrl(SystemConfig.CURRENT_URL + "/")
                .addConverterFactory(ScalarsConverterFactory.create()) //支持标量 如String类型input
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // 支持RxJava平台
                .addConverterFactory(GsonConverterFactory.create())// 支持Gson解析
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build();

    }
}
