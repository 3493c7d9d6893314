/*
 * Sends a redemption code to the benefit-card exchange endpoint through HttpClient and reports the
 * outcome to the attached view. On success the view gets the response's string data, and on
 * failure it gets the error's message.
 */
package com.obtebex.purchasestore.mine.benefits;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

public class MyBenefitsPresenter extends BasePresenterImpl<MyBenefitsContract.View> implements MyBenefitsContract.Presenter {

    @Override
    public void requestBenefits(String code) {
        // The request carries the view's network tag, and the TypeToken makes the client parse the
        // body as a Response that wraps a String.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> {
                    String getData = response.getData();
                    mView.requestBenefitsSuccess(getData);
                }).onFailure(e -> {
            mView.requestBenefitsFailure(e.getMsg());
        })
                .url("https://api.shop-service.example/api-order/api/benefitCardDistribution/exchange")
                .get(code);
    }
}
