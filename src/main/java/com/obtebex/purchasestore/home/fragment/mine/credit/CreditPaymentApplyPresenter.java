/*
 * Sends the two requests of the credit apply screen through HttpClient, tagged with the view's
 * network tag, and passes the data field of each decoded Response back to the view.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

public class CreditPaymentApplyPresenter extends BasePresenterImpl<CreditPaymentApplyContract.View> implements CreditPaymentApplyContract.Presenter{


    @Override
    public void requestCreditNormal(String teamName) {
        // The team name is appended to the URL path and the body is an empty object; a failure
        // also calls requestCreditNormalSuccess, with null, so the view has one entry point for
        // both outcomes.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreditNomalBean>>() {
                }.getType(), (request, response) -> mView.requestCreditNormalSuccess(response.getData()))
                .onFailure(httpFailure ->
                        mView.requestCreditNormalSuccess(null))
                .url("https://api.vendor.example/api-org/api/tianyancha/queryInfo/normal/"+teamName)
                .post(new Object());
    }

    @Override
    public void requestCreditOpen(CreditIncreaseDTO creditIncreaseDTO) {
        // Posts the DTO as the body; no failure handler is set, so the view hears back only when a
        // response arrives.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) -> mView.requestCreditOpenSuccess(response.getData()))
                .url("https://api.vendor.example/api-business/api/purchaseCreditPeriod/open")
                .post(creditIncreaseDTO);
    }
}
