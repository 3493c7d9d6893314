/*
 * Retrofit interface whose instance Request obtains from NetWorkManager. Every method takes its
 * address through @Url, so no path is fixed per method. The reactive methods return the raw
 * response body as a String Observable, while the progress-body upload and the streamed download
 * return Call<ResponseBody> for enqueueing.
 */
package com.brarerix.api_base.network.request;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RequestService {
    /**
     * 使用Get请求数据
     *
     * @param url 网址
     * @return 被观察者
     */
    @GET
    Observable<String> get(@Url String url);

    /**
     * 使用Post请求数据
     *
     * @param url  网址
     * @param body @Body
     * @return 被观察者
     */
    @POST
    Observable<String> post(@Url String url, @Body Object body);

    @POST
    Observable<String> postRequestBody(@Url String url, @Body RequestBody body);

    /**
     * 上传文件
     *
     * @param url 地址
     * @return 被观察者
     */
    @Multipart
    @POST
    Observable<String> uploadFile(@Url String url, @Part List<MultipartBody.Part> partList);

    /**
     * Form fields from the PartMap and the file parts travel in one multipart request.
     * Request.uploadFile uses this overload.
     */
    @Multipart
    @POST
    Observable<String> uploadFile(@Url String url, @PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> partList);

    /**
     * Posts the progress body as the raw request body, with no multipart encoding.
     */
    @POST
    Call<ResponseBody> uploadFile(@Url String url, @Body ProgressFileRequestBody<ResponseBody> body);

    /**
     * 下载数据
     *
     * @param url 网址
     * @return 数据
     */
    @Streaming
    @GET
    Call<ResponseBody> downLoadFile(@Url String url);
}
