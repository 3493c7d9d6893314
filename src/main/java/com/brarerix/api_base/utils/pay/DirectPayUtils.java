/*
 * Starts WeChat or Alipay payments from order strings handed in by the caller. payWeChat parses a
 * JSON order into WxPayOrderStrBean, fills a PayReq and sends it through the WeChat SDK. Its
 * return value only tells whether the request was sent, not whether payment succeeded. payAliPay
 * runs the blocking Alipay PayTask on an IO thread through ThreadUtils and reports the outcome
 * through OnAliPayListener.
 */
package com.brarerix.api_base.utils.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public final class DirectPayUtils {
    private DirectPayUtils() {
    }

    /**
     * 微信支付，异步调用，返回值表示是否调用成功
     */
    public static boolean payWeChat(Context context, String wxPayOrderStrStr) {
        // A missing context or order string fails fast with false.
        if (context == null || TextUtils.isEmpty(wxPayOrderStrStr)) {
            return false;
        }

        try {
            WxPayOrderStrBean wxPayOrderBean = GsonUtils.toBean(wxPayOrderStrStr, WxPayOrderStrBean.class);
            // A null bean or a missing prepayId counts as a parse failure, because the request
            // cannot be built without it.
            if (wxPayOrderBean == null || TextUtils.isEmpty(wxPayOrderBean.getPrepayId())) {
                LogUtils.eTag("DirectPayUtils", "微信支付参数解析失败");
                return false;
            }

            // A blank appId falls back to a fixed default, and that one value is used to create
            // the API, register it and fill the request. The application context keeps the API
            // object from holding the caller's activity.
            String appId = TextUtils.isEmpty(wxPayOrderBean.getAppId()) ? "WECHAT_APP_ID_PLACEHOLDER" : wxPayOrderBean.getAppId();
            IWXAPI msgApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
            msgApi.registerApp(appId);

            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = wxPayOrderBean.getPartnerId();
            request.prepayId = wxPayOrderBean.getPrepayId();
            request.nonceStr = wxPayOrderBean.getNonceStr();
            request.timeStamp = wxPayOrderBean.getTimeStamp();
            // A blank package value falls back to "Sign=WXPay".
            request.packageValue = TextUtils.isEmpty(wxPayOrderBean.getPackageValue()) ? "Sign=WXPay" : wxPayOrderBean.getPackageValue();
            request.sign = wxPayOrderBean.getSign();
            return msgApi.sendReq(request);

        } catch (Exception e) {
            // Any exception from parsing or the SDK is logged and reported as false.
            LogUtils.eTag("DirectPayUtils", e);
            return false;
        }
    }

    /**
     * 支付宝支付，异步调用，支付结果回调{@link OnAliPayListener }
     */
    public static void payAliPay(Activity activity, String aliPayOrderStr, OnAliPayListener listener) {
        if (activity == null || TextUtils.isEmpty(aliPayOrderStr)) {
            if (listener != null) {
                listener.onResult(false, "");
            }

            return;
        }
        // payV2 blocks until Alipay returns, so it runs on an IO task; onSuccess or onFail then
        // reports to the listener.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Map<String, String>>() {
            @Override
            public Map<String, String> doInBackground() {
                PayTask alipay = new PayTask(activity);
                return alipay.payV2(aliPayOrderStr, true);
            }

            @Override
            public void onSuccess(Map<String, String> result) {
                String resultStatus = "";
                if (result != null) {
                    resultStatus = result.get("resultStatus");
                }

                // Only a resultStatus of "9000" counts as success, and a null result map gives an
                // empty status and false. The raw status is passed on as well.
                boolean isSuccess = TextUtils.equals(resultStatus, "9000");
                if (listener != null) {
                    listener.onResult(isSuccess, resultStatus);
                }
            }

            @Override
            public void onFail(Throwable t) {
                // A thrown error reports false with an empty status, the same as invalid input.
                LogUtils.eTag("DirectPayUtils", t);

                if (listener != null) {
                    listener.onResult(false, "");
                }
            }
        });
    }

    public interface OnAliPayListener {
        void onResult(boolean isSuccess, String resultStatus);
    }

    /**
     * 返回优先支付链接
     */
    public static String pickPayInfo(String weex, String h5) {
        // Prefers weex when it is non-empty; otherwise h5 is returned as is, even if empty or
        // null.
        if (!TextUtils.isEmpty(weex)) {
            return weex;
        } else {
            return h5;
        }
    }
}
