/*
 * Fluent builder for one HTTP call. Callers set the URL, params, files, progress flag and
 * listeners, then call a get, post, upload or download method, which sends through the
 * RequestService returned by NetWorkManager. The reactive calls run on the IO scheduler, deliver
 * on the main thread, and go to a CustomSubscriber that receives this Request and its Type, so it
 * can read the listeners, tag, context and progress flag back through the getters. The builder
 * methods only store state, so they must come before the send call. The send methods rewrite url
 * in place, so each send builds on the url left by the previous one.
 */
package com.brarerix.api_base.network.request;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.model.AttachmentFileModel;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.network.NetWorkManager;
import com.brarerix.api_base.network.callback.CustomSubscriber;
import com.brarerix.api_base.network.callback.OnFailureListener;
import com.brarerix.api_base.network.callback.OnSuccessListener;
import com.brarerix.api_base.network.callback.ProgressCallBack;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.BaseUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Callback;

public class Request<T> {
    /**
     * Used as query params by get(boolean), as the body by post(null), and as text parts by
     * uploadFile. Each of these strips null values first.
     */
    private final Map<String, Object> params = new HashMap<>();
    private String url;
    private final String tag;
    /**
     * Handed to every CustomSubscriber and also exposed through getType.
     */
    private final Type type;
    /**
     * Set only by the ProgressCallBack constructor and read only by downLoadFile(String).
     */
    private ProgressCallBack progressCallBack;
    private OnFailureListener onFailureListener; // 失败回调
    private OnSuccessListener<Response<T>> onSuccessListener; // 成功回调
    /**
     * The get and post methods pass their own showLoading flag to CustomSubscriber. This field is
     * only exposed through isShowProgress.
     */
    private boolean isShowProgress;
    private Context context;
    /**
     * Maps a file path to its form field name. Every entry added through file() uses the field
     * name "fileList".
     */
    private Map<String, String> files;

    /**
     * Success listener under the name some callers cast their lambdas to.
     */
    public interface RequestSuccessListener<T> extends OnSuccessListener<T> {
    }

    /**
     * Failure listener under the name some callers cast their lambdas to.
     */
    public interface RequestFailureListener extends OnFailureListener {
    }

    public Request(String tag, Type type) {
        this.tag = tag;
        this.type = type;
    }

    public Request(String tag, Type type, OnSuccessListener<Response<T>> onSuccessListener) {
        this.tag = tag;
        this.type = type;
        this.onSuccessListener = onSuccessListener;
    }

    public Request(String tag, Type type, ProgressCallBack progressCallBack) {
        this.tag = tag;
        this.type = type;
        this.progressCallBack = progressCallBack;
    }

    public Request<T> url(String url) {
        this.url = url;
        return this;
    }

    public Request<T> param(String key, Object param) {
        params.put(key, param);
        return this;
    }

    /**
     * The path is the map key, so adding the same path twice still yields one part. A null key is
     * ignored.
     */
    public Request<T> file(String key) {
        if (key == null) return this;
        if (files == null) files = new HashMap<>();
        files.put(key, "fileList");
        return this;
    }

    /**
     * Each model's absolute path goes through file(), so duplicate paths collapse into one entry.
     * When BaseUtils.isEmptyList reports the list as empty, nothing is added.
     */
    public Request<T> fileList(List<BaseFileModel> fileList) {
        if (!BaseUtils.isEmptyList(fileList)) {
            int size = fileList.size();
            for (int i = 0; i < size; i++) {
                file(fileList.get(i).getAbsolutePath());
            }
        }
        return this;
    }

    /**
     * The part's filename is the file's own name, or the current time in milliseconds as text when
     * that name is empty.
     */
    private static MultipartBody.Part getMultipart(File file, String paramName) {
        String name;

        String timestamp = String.valueOf(System.currentTimeMillis());
        if (!TextUtils.isEmpty(file.getName())) {
            name = file.getName();
        } else {
            name = timestamp;
        }
        return MultipartBody.Part.createFormData(paramName, name, getImageBody(file));
    }

    /**
     * Every file sent through getMultipart is labelled image/jpg, whatever its real type.
     */
    private static RequestBody getImageBody(File file) {
        return RequestBody.create(MediaType.parse("image/jpg"), file);
    }

    /**
     * Same naming rule as getMultipart, but the body gets getFileBody's multipart/form-data type.
     */
    private static MultipartBody.Part getMultipartSingle(File file, String paramName) {
        String name;

        String timestamp = String.valueOf(System.currentTimeMillis());
        if (!TextUtils.isEmpty(file.getName())) {
            name = file.getName();
        } else {
            name = timestamp;
        }
        return MultipartBody.Part.createFormData(paramName, name, getFileBody(file));
    }

    private static RequestBody getFileBody(File file) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }

    /**
     * Turns a param value into a text/plain body through toString(). uploadFile uses it for every
     * non-file field.
     */
    private static RequestBody getRequestBody(Object object) {
        return RequestBody.create(MediaType.parse("text/plain"), object.toString());
    }

    /**
     * Only records the context and sets the flag; nothing is shown at this point.
     */
    public Request<T> showProgress(Context context) {
        this.context = context;
        isShowProgress = true;
        return this;
    }

    public Request<T> hideProgress() {
        isShowProgress = false;
        return this;
    }

    public Request<T> onSuccess(OnSuccessListener<Response<T>> onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
        return this;
    }

    public Request<T> onFailure(OnFailureListener onFailureListener) {
        this.onFailureListener = onFailureListener;
        return this;
    }

    public void get(String... paths) {
        get(true, paths);
    }

    /**
     * Each non-empty segment is appended after a slash. For example, url "a" with paths "b", ""
     * and "c" becomes "a/b/c". Params are not added on this path.
     */
    public void get(boolean showLoading, String... paths) {
        if (paths != null && paths.length > 0) {
            for (String str : paths) {
                if (!TextUtils.isEmpty(str)) {
                    url += ("/" + str);
                }
            }
        }
        NetWorkManager.getRequestService().get(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<>(this, type, showLoading));
    }

    public void get() {
        get(true);
    }

    /**
     * Builds an encoded query string from the non-null params. For url "x" and params {a=1,
     * b=null, c="h i"}, b is removed from params and url becomes "x?a=1&c=h%20i&", with pairs in
     * HashMap order. The trailing "&" is then cut.
     */
    public void get(boolean showLoading) {
        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            if (entry.getValue() == null) {
                iterator.remove();
                continue;
            }
            // Adds "?" only once, and keeps an existing query so the new pairs extend it.
            url = url.contains("?") ? url : (url + "?");
            url = url + entry.getKey() + "=" + Uri.encode(String.valueOf(entry.getValue())) + "&";
        }
        // Checked after the removals, so when every param was null nothing is trimmed, because no
        // "?" or "&" was added.
        if (params.size() > 0) {
            url = url.substring(0, url.length() - 1);
        }

        NetWorkManager.getRequestService()
                      .get(url)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new CustomSubscriber<>(this, type, showLoading));
    }

    /**
     * Sends object as the body with loading on. Pass null to send the params map instead.
     */
    public void post(Object object) {
        post(object, true);
    }

    /**
     * Appends one path segment without an empty check, then posts object.
     */
    public void postUrl(String key, Object object) {
        url += ("/" + key);
        post(object, true);
    }

    /**
     * A fresh empty Object becomes the body, so params are never sent on this path.
     */
    public void postString(String... paths) {
        if (paths != null && paths.length > 0) {
            for (String str : paths) {
                if (!TextUtils.isEmpty(str)) {
                    url += ("/" + str);
                }
            }

        }
        post(new Object(), true);
    }

    /**
     * A non-null object is sent as it is and params are ignored. With null, null-valued params are
     * stripped and the remaining map becomes the body, or null if none remain.
     */
    private void post(Object object, boolean showLoading) {
        Object obj = object;
        if (obj == null) {
            if (params != null && params.size() > 0) {
                Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    if (entry.getValue() == null) {
                        iterator.remove();
                    }
                }
            }
            if (params != null && params.size() > 0) {
                obj = params;
            } else {
                obj = null;
            }
        }

        NetWorkManager.getRequestService()
                      .post(url, obj)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new CustomSubscriber<>(this, type, showLoading));
    }

    /**
     * Returns without sending when the list is empty. Otherwise each attachment's absolute path is
     * uploaded as a "fileList" part.
     */
    public void uploadAttachments(List<AttachmentFileModel> attList) {
        if (CollectionUtils.isEmpty(attList)) return;

        List<String> fileList = new ArrayList<>();
        for (AttachmentFileModel attachmentFileModel : attList) {
            fileList.add(attachmentFileModel.getAbsolutePath());
        }

        uploadFile(fileList);
    }

    /**
     * Sends one multipart request. Non-null params become text parts keyed by name, each path in
     * fileList becomes a "fileList" part, and then each file() entry is added under its stored
     * field name. A path given both ways is therefore sent twice.
     */
    public void uploadFile(List<String> fileList) {
        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue() == null) {
                iterator.remove();
            }
        }

        Map<String, RequestBody> map = new HashMap<>();
        for (String key : params.keySet()) {
            if (params.get(key) == null) continue;
            map.put(key, getRequestBody(params.get(key)));
        }

        List<MultipartBody.Part> partList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(fileList)) {
            for (String filePath : fileList) {
                partList.add(getMultipart(new File(filePath), "fileList"));
            }
        }
        if (files != null) {
            for (Map.Entry<String, String> entry : files.entrySet()) {
                partList.add(getMultipart(new File(entry.getKey()), entry.getValue()));
            }
        }

        // Uses the two-argument CustomSubscriber, unlike get and post, which also pass a
        // showLoading flag.
        NetWorkManager.getRequestService().uploadFile(url, map, partList)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new CustomSubscriber<>(this, type));
    }

    public void downLoadFile(String fileId) {
        NetWorkManager.getRequestService().downLoadFile(fileId).enqueue(progressCallBack);
    }

    /**
     * Same download, but with a callback supplied by the caller.
     */
    public void downLoadFile(String fileId, Callback<ResponseBody> callback) {
        NetWorkManager.getRequestService().downLoadFile(fileId).enqueue(callback);
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the live map, so changes the caller makes alter what later sends use.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    // 成功回调
    public OnSuccessListener<Response<T>> getOnSuccessListener() {
        return onSuccessListener;
    }

    // 失败回调
    public OnFailureListener getOnFailureListener() {
        return onFailureListener;
    }

    public boolean isShowProgress() {
        return isShowProgress;
    }

    public Context getContext() {
        return context;
    }

    public Type getType() {
        return type;
    }
}
