/*
 * Fetches purchase statistics with a GET request tagged with the view's network tag. The Gson
 * TypeToken makes the response parse as a Response of SaveMoneyBean, and its data goes to
 * requestPurchaseStatsSuccess.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

public class SaveMoneyPresenter extends BasePresenterImpl<SaveMoneyContract.View> implements SaveMoneyContract.Presenter {


    @Override
    public void requestPurchaseStats() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<SaveMoneyBean>>() {
        }.getType(), (request, response) ->
                mView.requestPurchaseStatsSuccess(response.getData())
        ).url("https://api.shop-service.example/api-shop-order//api/shopStats/queryPurchaseStats").get();


    }
}
