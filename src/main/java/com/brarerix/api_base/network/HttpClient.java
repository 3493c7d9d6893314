/*
 * Static factory methods build Request objects for the network layer, and uploadFile sends a
 * multipart file upload straight through the shared RequestService. The request overloads differ
 * only in which of tag, response Type, success listener or progress callback they hand to the
 * Request constructor. Overloads without a Type argument pass the Gson type of Response<Object>,
 * so the payload is described without the caller's T. uploadFile depends on NetWorkManager.init()
 * having run, because it gets its service from there.
 */
package com.brarerix.api_base.network;

import com.brarerix.api_base.network.callback.OnSuccessListener;
import com.brarerix.api_base.network.callback.ProgressCallBack;
import com.brarerix.api_base.network.callback.ProgressRetrofitCallBack;
import com.brarerix.api_base.network.request.ProgressFileRequestBody;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.request.RequestService;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Callback;

/**
 * @description 网络管理
 */
public class HttpClient {

    /**
     * 默认网络请求
     *
     * @param <T> 请求实体
     * @return Request
     */
    public static <T> Request<T> request(String tag) {
        // The anonymous TypeToken subclass keeps the full generic type Response<Object> at
        // runtime; the caller's T is erased and plays no part in it.
        return new Request<>(tag, new TypeToken<Response<Object>>() {
        }.getType());
    }

    /**
     * 默认网络请求
     *
     * @param <T> 请求实体
     * @return Request
     */
    public static <T> Request<T> request(String tag, OnSuccessListener<Response<T>> success) {
        return new Request<>(tag, new TypeToken<Response<Object>>() {
        }.getType(), success);
    }

    /**
     * 默认网络请求
     *
     * @param <T> 请求实体
     * @return Request
     */
    public static <T> Request<T> request(String tag,ProgressCallBack progressCallBack) {
        return new Request<>(tag, new TypeToken<Response<Object>>() {
        }.getType(), progressCallBack);
    }

    /**
     * 指定返回类型的网络请求
     *
     * @param success       成功回调
     * @return Request
     */
    public static <T> Request<T> request(String tag, Type type, OnSuccessListener<Response<T>> success) {
        return new Request<>(tag, type, success);
    }

    /**
     * 指定返回类型的网络请求
     *
     * @param refreshLayout 刷新组件（未使用）
     * @param success       成功回调
     * @return Request
     */
    public static <T> Request<T> request(String tag, Type type, SmartRefreshLayout refreshLayout, OnSuccessListener<Response<T>> success) {
        return new Request<T>(tag, type, success);
    }

    /**
     * 不带回调的网络请求
     *
     * @param <T> 请求实体
     * @return Request
     */
    public static <T> Request<T> request(String tag, Type type) {
        return new Request<>(tag, type);
    }

    public static void uploadFile(String url, Map<String, String> params,
                                  String fileKey, File file,
                                  final ProgressRetrofitCallBack<ResponseBody> callback) {
        // FORM makes the body multipart/form-data. Each map entry becomes a plain text part, and
        // the file is added last under fileKey with its own file name as the part's filename. A
        // null params map throws before anything is sent.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        builder.addFormDataPart(fileKey, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"),
                        file));

        // The same callback object is used twice: the wrapping body reports upload progress to it
        // while bytes are written, and enqueue delivers the final Retrofit response or failure to
        // it.
        ProgressFileRequestBody body = new ProgressFileRequestBody<>(builder.build(),
                callback);
        RequestService service = NetWorkManager.getRequestService();
        service.uploadFile(url, body).enqueue(callback);
    }

    /**
     * 忽略回调的网络请求
     */
    public static <T> Request<T> request(String url, Callback<ResponseBody> callback) {
        // The url argument goes into the slot where the other overloads pass the tag.
        return new Request<>(url, new TypeToken<Response<Object>>() {
        }.getType());
    }
}
