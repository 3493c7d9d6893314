/*
 * Implements the Mine page requests. Each method fires one GET through HttpClient, tagged with the
 * view's network tag, decodes the body as a Response wrapping the expected type, and passes
 * getData() straight to the matching View callback. Only the credit period request shows a
 * progress indicator and registers a failure handler; the others register only a success handler.
 * Every method reads mView at once, so a view must be attached before any call.
 */
package com.obtebex.purchasestore.home.fragment.mine;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.model.result.AddressNumVO;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.obtebex.purchasestore.home.model.result.PurchaseOrderInfoNumVO;
import com.obtebex.purchasestore.home.model.result.PurchaseOrderNumVO;

public class MinePresenter extends BasePresenterImpl<MineContract.View> implements MineContract.Presenter {
    @Override
    public void requestUserInfo() {
        // The anonymous TypeToken subclass keeps the full generic type Response<UserInfoBean> at
        // runtime, which Gson needs because generics are erased; each method repeats this pattern.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<UserInfoBean>>() {
                }.getType(), (request, response) -> {
                    // The data is passed on with no null check, so the view callback must cope
                    // with whatever the server returns in the data field.
                    mView.requestUserInfoSuccess(response.getData());
                })
                .url("https://api.company.example/api-sso/api/user/getUserInfo")
                .get();
    }

    @Override
    public void requestPurchaseOrderNum() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseOrderNumVO>>() {
                }.getType(), (request, response) -> {
                    mView.requestPurchaseOrderNumSuccess(response.getData());
                })
                .url("https://api.company.example/api-shop-order/api/shopOrderInfo/queryOrderStatisticsNum")
                .get();
    }

    @Override
    public void requestAddressNum() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<AddressNumVO>>() {
                }.getType(), (request, response) -> {
                    mView.requestAddressNumSuccess(response.getData());
                })
                .url("https://api.company.example/api-business/api/imContacts/queryCount")
                .get();
    }

    @Override
    public void requestPurchaseInfoOrderNum() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseOrderInfoNumVO>>() {
                }.getType(), (request, response) -> {
                    mView.requestPurchaseInfoOrderNumSuccess(response.getData());
                })
                .url("https://api.company.example/api-order/api/order/orderSupplierInfo/querySupplierOrderNum")
                .get();
    }

    @Override
    public void requestPurchaseCreditPeriodDetails() {
        // This is the one request that passes the view's context to showProgress, so a progress
        // indicator is shown while it runs.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseCreditPeriodDetailsVO>>() {
                }.getType(), (request, response) -> {
                    mView.requestPurchaseCreditPeriodDetailsSuccess(response.getData());
                })
                .onFailure(failure -> {
                    // On failure the same view callback is called with null, so the view cannot
                    // tell a failed request from a response whose data is null.
                    mView.requestPurchaseCreditPeriodDetailsSuccess(null);
                })
                .showProgress(mView.getContext())
                .url("https://api.company.example/api-business/api/purchaseCreditPeriod/details")
                .get();
    }

    /**
     * 查询会员类型
     */
    @Override
    public void reqestMemberType() {
        // Decoded as a boxed Integer, so the callback may receive null when the response carries
        // no data.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Integer>>() {
                }.getType(), (request, response) -> {
                    mView.requestMemberTypeSuccess(response.getData());
                })
                .url("https://api.company.example/api-business/api/platformMallSupplierManage/queryMemberType")
                .get();
    }

    /**
     * 查询未查看的访客数
     */
    @Override
    public void queryNotViewGuestCount() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Integer>>() {
                }.getType(), (request, response) -> {
                    mView.requestNotViewGuestCountSuccess(response.getData());
                })
                .url("https://api.company.example/api-business/api/imContacts/queryNotViewGuestCount")
                .get();
    }

    @Override
    public void requesIsOpenMall() {
        // Decoded as a boxed Boolean and handed over unconverted, so null is possible and
        // auto-unboxing it would throw.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) -> {
                    mView.requesIsOpenMallSuccess(response.getData());
                })
                .url("https://api.company.example/api-business/api/platformMallSupplierManage/isOpenMall")
                .get();
    }
}
