/*
 * Implements the older agreement contract with the same pattern as the new presenter: build a
 * tagged request, route its data to the matching view callback, send a failure value, set the
 * endpoint and send. It adds an image-URL lookup by type and a gift request. The agreement query,
 * add and accrued-amount methods call the same endpoints as the new presenter.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.homepage.bean.HomeProtocolBean;

public class HomeAgreementCustomerPresenter extends BasePresenterImpl<HomeAgreementCustomerContract.View> implements HomeAgreementCustomerContract.Presenter {
    @Override
    public void requestData(String data) {
        // This lookup calls the same endpoint as HomeLowPresenter.requestData, with the image type
        // as the GET argument.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (request1, response) -> {
            mView.requestDataSuccess(response.getData());
        });
        request.onFailure(httpFailure ->
                mView.requestDataSuccess(""));
        String url = "https://api.shop.example/api-mall/api/homeImg/getImgUrlByImgType";
        request.url(url);
        // The data argument is forwarded as the GET argument; HomeLowActivity, for example, uses
        // the value "2" on the same endpoint.
        request.get(data);
    }

    @Override
    public void requestAgreementData() {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<HomeProtocolBean>>() {
        }.getType(), (request1, response) -> {
            mView.requestAgreementDataSuccess(response.getData());
        });
        request.onFailure(httpFailure ->
                mView.requestAgreementDataSuccess(null));
        String url = "https://api.shop.example/api-business/api/purchaseProtocol/querySelfProtocol";
        request.url(url);

        request.get();
    }

    @Override
    public void requestProtocolAddData() {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (request1, response) -> {
            mView.requestProtocolAddDataSuccess(response.getData());
        });
        request.onFailure(httpFailure ->
                mView.requestProtocolAddDataSuccess(null));
        String url = "https://api.shop.example/api-business/api/purchaseProtocol/add";
        request.url(url);

        request.post(new Object());
    }

    @Override
    public void requestAccruingAmountsData() {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (request1, response) -> {
            mView.requestAccruingAmountsDataSuccess(response.getData());
        });
        request.onFailure(httpFailure ->
                mView.requestAccruingAmountsDataSuccess(null));
        String url = "https://api.shop.example/api-shop-order/api/shopOrderInfo/purchaseAccruingAmounts";
        request.url(url);

        request.post(new Object());
    }


    @Override
    public void requestGetGiftData() {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (request1, response) -> {
            mView.requestGetGiftDataSuccess(response.getData());
        });
        // A failed gift request reaches the view as null, the same value used by the agreement,
        // add and amount calls.
        request.onFailure(httpFailure ->
                mView.requestGetGiftDataSuccess(null));
        String url = "https://api.shop.example/api-business/api/purchaseProtocol/getGift";
        request.url(url);

        // An empty Object is posted, so the gift request sends no parameters of its own.
        request.post(new Object());

    }
}
