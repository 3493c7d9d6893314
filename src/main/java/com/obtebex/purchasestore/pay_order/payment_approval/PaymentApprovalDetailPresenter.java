/*
 * Sends the approval-detail requests through HttpClient, and each request is built the same way: a
 * typed success callback, a failure callback, a progress dialog, then the URL and the HTTP verb
 * that sends it. The load, cancel, reject and agree callbacks check that mView is still set before
 * calling back, and they fall back to a default message when the failure is null. The pay and
 * logistics requests call mView directly. Every request takes its tag from mView.getNetTag(), so
 * each method needs an attached view at the moment it is called.
 */
package com.obtebex.purchasestore.pay_order.payment_approval;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.order.PurchaserOrderPay2DTO;
import com.obtebex.purchasestore.order.bean.LogisticsBean;
import com.obtebex.purchasestore.order.bean.NeedPayBean;
import com.obtebex.purchasestore.pay_order.request.PaymentApprovalDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentApprovalDetailPresenter extends BasePresenterImpl<PaymentApprovalDetailContract.View> implements PaymentApprovalDetailContract.Presenter {

    @Override
    public void loadPaymentApprovalDetail(Long orderId, boolean showDialog) {
        // The order id becomes the last path segment of the details URL.
        String url = "https://api.purchase-store.example/api-shop-order/api/shopOrderInfo/details/" + orderId;
        // response.getData() is passed through even when it is null; the activity shows a toast
        // for that case.
        Request<PaymentApprovalDetailBean> request =  HttpClient.request(mView.getNetTag(), new TypeToken<Response<PaymentApprovalDetailBean>>(){}.getType(), (r, response) -> {
            if (mView != null) {
                mView.onLoadPaymentApprovalDetailSuccess(response.getData());
            }
        });
        request.onFailure((failure) -> {
            if (mView != null) {
                mView.onLoadPaymentApprovalDetailFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        // The progress dialog is shown only when the caller asks for it, and only while a view is
        // attached.
        if (showDialog && mView != null) {
            request.showProgress(mView.getContext());
        }
        request.url(url);
        request.get();
    }

    @Override
    public void cancelOrder(Long orderId) {

        String url = "https://api.purchase-store.example/api-order/api/order/orderPurchaseInfo/rollback";
        Request<Boolean> request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>(){}.getType(),
                (request1, response) -> {
                    if (mView != null) {
                        mView.onCancelOrderSuccess();
                    }
                });
        request.onFailure((failure) -> {
            if (mView != null) {
                mView.onCancelOrderFailure(failure != null ? failure.getMsg() : "操作失败");
            }
        });
        if (mView != null) {
            request.showProgress(mView.getContext());
        }
        request.url(url);
        // Unlike the details load, the order id is handed to get() rather than built into the URL.
        request.get(String.valueOf(orderId));
    }

    @Override
    public void rejectOrder(Long orderId, String reason) {

        String url = "https://api.purchase-store.example/api-shop-order/api/shopOrderInfo/rejectCredit";
        // The order id and the reason are sent together as the "orderId" and "reason" entries of
        // the posted map.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("reason", reason);
        Request<Boolean> request =  HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>(){}.getType(),
                (request12, response) -> {
                    if (mView != null) {
                        mView.onRejectOrderSuccess();
                    }
                });
        request.onFailure((failure) -> {
            if (mView != null) {
                mView.onRejectOrderFailure(failure != null ? failure.getMsg() : "操作失败");
            }
        });
        if (mView != null) {
            request.showProgress(mView.getContext());
        }
        request.url(url);
        request.post(params);
    }

    @Override
    public void agreeOrder(Long orderId, Integer usableCredit) {
        String url = "https://api.purchase-store.example/api-shop-order/api/shopOrderInfo/toPayShopOrder";
        // The endpoint takes a list of order ids, so the single id is wrapped in a one-element
        // list and sent as the "orderIds" parameter.
        List<Long> params = new ArrayList<>();
        params.add(orderId);
        Request<NeedPayBean> request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<NeedPayBean>>() {
        }.getType(),
                (r, response) -> {
                    if (mView != null) {
                        mView.onAgreeOrderSuccess(response.getData());
                    }
                });
        request.onFailure((failure) -> {
            if (mView != null) {
                mView.onAgreeOrderFailure(failure != null ? failure.getMsg() : "操作失败");
            }
        });
        if (mView != null) {
            request.showProgress(mView.getContext());
        }
        // The data goes in through param, so post receives null instead of a body.
        request.url(url)
                .param("orderIds", params)
                .post(null);
    }

    @Override
    public void requestPayStrData(PurchaserOrderPay2DTO purchaserOrderPayDTO) {
        String url = "https://api.purchase-store.example/api-order/api/needPay/pay/request";
        // Built as one chain. A failure is reported as requestPayDataSuccess(null) rather than
        // through a separate callback, and the progress dialog is always shown.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaserOrderPayVO>>() {
                }.getType(),
                (request1, response) -> mView.requestPayDataSuccess(response.getData())).onFailure((failure) -> {
                    mView.requestPayDataSuccess(null);
                })
                .url(url)
                .showProgress(mView.getContext())
                .post(purchaserOrderPayDTO);
    }

    @Override
    public void queryLogisticsInfo(String postNo, String receiver) {
        String url = "https://api.purchase-store.example/api-order/api/express/queryExpressInfo";
        // The tracking number and the receiver's phone are sent as the "expressCode" and
        // "receivePhone" parameters, with a null post body.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<LogisticsBean>>() {
                }.getType(),
                (request1, response) -> mView.onQueryLogisticsSuccess(response.getData()))
                .onFailure((failure) -> mView.onQueryLogisticsFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url(url)
                .param("expressCode", postNo)
                .param("receivePhone", receiver)
                .post(null);
    }
}
