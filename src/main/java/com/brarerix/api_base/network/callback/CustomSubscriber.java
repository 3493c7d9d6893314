/*
 * Bridges an RxJava stream of raw response strings to the listeners held by a Request. onSubscribe
 * can show a loading dialog and registers the Disposable under the request tag in RetrofitManager.
 * onNext and onError each remove that registration and stop any SmartRefreshLayout animations.
 * onNext then either parses the body with Gson into the configured Type for the success listener
 * or passes a code and message to dealFailure, which onError also uses for every failure. In
 * dealFailure, a fixed set of codes cancels every registered call, and most of those codes also
 * force a return to login; all other codes toast and reach the failure listener.
 */
package com.brarerix.api_base.network.callback;

import android.text.TextUtils;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.common.Constant;
import com.brarerix.api_base.network.FailureCode;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.network.RetrofitManager;
import com.brarerix.api_base.network.loading.LoadingDialogLoader;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.LoginJumpUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public class CustomSubscriber<T> implements Observer<String> {

    /**
     * Supplies the tag, progress flag, context and both listeners; it is set to null once the
     * success listener has run.
     */
    private Request<T> request;
    /**
     * Full generic type handed to Gson in onNext; it has to describe the response wrapper, because
     * the result is assigned to a Response<T>.
     */
    private final Type type;
    /**
     * Only the constructor that takes a layout sets this; otherwise it stays null and finishing
     * refresh or load-more is skipped.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Gates only the toast in dealFailure; the failure listener is notified either way.
     */
    private boolean showErrorMsg = true;

    public CustomSubscriber(Request<T> request, Type type, SmartRefreshLayout refreshLayout) {
        this.request = request;
        this.type = type;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Leaves refreshLayout null and keeps error toasts on.
     */
    public CustomSubscriber(Request<T> request, Type type) {
        this(request, type, true);
    }

    public CustomSubscriber(Request<T> request, Type type, boolean showErrorMsg) {
        this.request = request;
        this.type = type;
        this.showErrorMsg = showErrorMsg;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The dialog needs a context, so a request with progress enabled but no context still
        // subscribes, just without a dialog.
        if (request.isShowProgress() && request.getContext() != null) {
            LoadingDialogLoader.showLoading(request.getContext());
        }
        // Registering under the tag lets stopLoading remove this call later and lets dealFailure
        // cancel it through cancelAll.
        RetrofitManager.getInstance().add(request.getTag(), d);
    }

    @Override
    public void onError(Throwable e) {
        // Runs before anything else so the tag is unregistered and the dialog closed even when
        // failure handling returns early.
        stopLoading();
        LogUtils.d("onError ", "e = " + e.getMessage());
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // Each exception type maps to a FailureCode and a fixed user-facing message, and that
        // message still goes through the showErrorMsg toast rule in dealFailure.
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            dealFailure(FailureCode.PARSE_ERROR, "Json解析出错");
        } else if (e instanceof ConnectException) {
            dealFailure(FailureCode.NETWORK_ERROR, "服务器无响应");
        } else if (e instanceof SocketException || e instanceof SocketTimeoutException) {
            dealFailure(FailureCode.NETWORK_ERROR, "服务器无响应");
        } else if (e instanceof UnknownHostException) {
            dealFailure(FailureCode.NETWORK_ERROR, "网络连接不可用");
        } else if (e instanceof HttpException) {
            // The server's error JSON supplies the code and message; for example
            // {"code":605,"message":"m"} becomes dealFailure(605, "m"), which takes the forced
            // re-login branch, while a body without "code" yields 0 from optInt.
            try {
                Response response = ((HttpException) e).response();
                if (response == null) {
                    dealFailure(FailureCode.UNKNOWN, "");
                    return;
                }
                if (response.errorBody() == null) {
                    dealFailure(FailureCode.UNKNOWN, "");
                    return;
                }
                // The error body can be read only once. If it is not JSON, the failure is reported
                // as FailureCode.UNKNOWN with the exception message.
                String body = response.errorBody().string();
                JSONObject jsonObject = new JSONObject(body);
                jsonObject.optInt("status");
                String msg = jsonObject.optString("message");
                int code = jsonObject.optInt("code");
                dealFailure(code, msg);
            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
                // The original HttpException message is reported, not the message of the read or
                // parse error.
                dealFailure(FailureCode.UNKNOWN, e.getMessage());
            }
        } else {
            // Any other throwable is reported as UNKNOWN with its own message; a null message
            // suppresses the toast because TextUtils.isEmpty treats null as empty.
            dealFailure(FailureCode.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void onNext(String body) {
        stopLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        com.brarerix.api_base.network.response.Response<T> response;
        Gson gson = new Gson();
        try {
            // An empty body returns without calling either listener, so the caller gets no
            // callback at all in that case.
            if (TextUtils.isEmpty(body)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(body);
            // The code is checked on the raw JSON before Gson runs, so a failure body never has to
            // fit the success Type; a missing code reads as 0 through optInt.
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("message");
            if (code != Constant.NETWORK_CODE_SUCCESS) {
                dealFailure(code, msg);
                return;
            }
            response = gson.fromJson(body, type);
            if (response == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("onError ", "e = " + e.getMessage());
            dealFailure(FailureCode.PARSE_ERROR, "字段类型解析出错");
            return;
        }
        // The listener call is outside the try, so an exception thrown by the success handler is
        // not turned into a parse failure.
        OnSuccessListener<com.brarerix.api_base.network.response.Response<T>> onSuccessListener = request.getOnSuccessListener();
        if (onSuccessListener != null) {
            onSuccessListener.onSuccess(request, response);
        }
        request = null;
    }

    @Override
    public void onComplete() {
        // Hides the dialog without checking isShowProgress, unlike stopLoading.
        LoadingDialogLoader.stopLoading();
    }

    /**
     * Called first by both onNext and onError; the dialog is hidden only for requests that asked
     * for one.
     */
    private void stopLoading() {
        RetrofitManager.getInstance().remove(request.getTag());
        if (request.isShowProgress()) {
            LoadingDialogLoader.stopLoading();
        }
    }

    private void dealFailure(int code, String msg) {

        // Codes in this set never reach the failure listener or the showErrorMsg toast; every
        // other code does.
        if (code == 401
                || code == 603
                || code == 600
                || code == 602
                || code == 605
                || code == 607
                || code == 10404) {
            // Cancels every disposable registered through onSubscribe, not only this request's.
            RetrofitManager.getInstance().cancelAll();
            // Code 600 stops after cancelling; the other listed codes also show the fixed toast,
            // close the dialog, clear stored user data and open the login screen from the
            // application context.
            if (code != 600) {
                BaseUtils.toast("您的账号已在别处登录，如不是您本人操作，请及时登录修改密码");
                try {
                    // Any exception from closing the dialog is swallowed so that clearing user
                    // data and the login jump still run.
                    LoadingDialogLoader.stopLoading();
                } catch (Exception e) {

                }
                AppUtils.clearUserInfo();
                LoginJumpUtil.goToLogin(BaseApplication.getInstance(), true);
            }
        } else {
            // A toast needs showErrorMsg, a non-empty message that is not the literal text "null",
            // and a code other than 10300; for example, code 500 with an empty message shows
            // nothing but still notifies the listener.
            if (showErrorMsg && !TextUtils.isEmpty(msg) && !TextUtils.equals(msg, "null") && 10300 != code) {
                BaseUtils.toast(msg);
            }
            OnFailureListener onFailureListener = request.getOnFailureListener();
            if (onFailureListener != null) {
                // HttpFailure bundles the code, the message and the originating request, so the
                // handler can see which request failed.
                HttpFailure httpFailure = new HttpFailure();
                httpFailure.setCode(code);
                httpFailure.setMsg(msg);
                httpFailure.setRequest(request);
                onFailureListener.onFailure(httpFailure);
            }
        }
    }
}
