/*
 * Sends the network requests for the new agreement screen. Each method tags the request with the
 * view's network tag and routes the response data to the matching view callback. It registers a
 * failure handler that sends null instead, sets the endpoint and then sends the request. The
 * agreement query is a GET with no argument; the add and accrued-amount calls POST an empty
 * object.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.homepage.bean.HomeProtocolBean;

public class HomeAgreementCustomerNewPresenter extends BasePresenterImpl<HomeAgreementCustomerNewContract.View> implements HomeAgreementCustomerNewContract.Presenter {
    @Override
    public void requestAgreementData() {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<HomeProtocolBean>>() {
        }.getType(), (request1, response) -> {
            mView.requestAgreementDataSuccess(response.getData());
        });
        // Passing null on failure lets the view treat a failed query the same as one that found no
        // agreement.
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

        // The body is a bare Object, so the request carries no fields; the server identifies the
        // user through whatever HttpClient attaches.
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

        // The view shows this string directly after its currency sign, so it is used as returned,
        // without parsing.
        request.post(new Object());
    }
}
