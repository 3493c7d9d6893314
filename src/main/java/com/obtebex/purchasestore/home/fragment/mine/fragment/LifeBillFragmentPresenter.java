/*
 * Sends each request as a GET tagged with the view's network tag and hands the decoded data
 * straight to the matching view callback; no state is kept between calls.
 */
package com.obtebex.purchasestore.home.fragment.mine.fragment;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LifeBillFragmentPresenter extends BasePresenterImpl<LifeBillFragmentContract.View> implements LifeBillFragmentContract.Presenter {
    @Override
    public void requestUserInfo() {
        // The anonymous TypeToken subclass keeps the full generic type, which the client needs in
        // order to decode the body into a Response of the given payload, so the declared type must
        // match what the endpoint returns.
        Type type = new TypeToken<Response<UserInfoBean>>() {
        }.getType();
        String url = "https://api.purchase-store.example/api-sso/api/user/getUserInfo";
        HttpClient.request(mView.getNetTag(), type, (request, response) ->
                mView.requestUserInfoSuccess(response.getData()))
                .url(url)
                .get();
    }

    @Override
    public void requestQueryPeriods() {
        Type type = new TypeToken<Response<UserInfoBean>>() {
        }.getType();
        String url = "https://api.purchase-store.example/api-order/api/billInfo/queryPeriods";
        HttpClient.request(mView.getNetTag(), type, (request, response) ->
                mView.requestQueryPeriodsSuccess(response.getData()))
                .url(url)
                .get();
    }

    @Override
    public void requestQueryPeriodsBill() {
        // Decoded as a list; the fragments pick elements 0, 1 and 2 by position, so the order of
        // the returned bills decides which panel shows which bill.
        Type type = new TypeToken<Response<List<BillVO>>>() {
        }.getType();
        String url = "https://api.purchase-store.example/api-order/api/billInfo/queryRecentBill";
        HttpClient.request(mView.getNetTag(), type, (request, response) ->
                mView.requestQueryPeriodsBillSuccess(response.getData()))
                .url(url)
                .get();
    }
}
