/*
 * Presenter for the credit-payment opening screen: each method builds one HttpClient request
 * tagged with the view's net tag, parses the JSON into the given Response type and hands the
 * payload back to a matching view callback. The four requests are independent and share no state,
 * so they can be called in any order.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.fragment.mine.fragment.BillVO;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;

import java.util.List;

public class CreditPaymentOpenPresenter extends BasePresenterImpl<CreditPaymentOpenContract.View> implements CreditPaymentOpenContract.Presenter {
    @Override
    public void requestUserInfo() {
        // No failure handler and no progress dialog are attached, so the view hears back only when
        // the call succeeds.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<UserInfoBean>>() {
                }.getType(), (request, response) -> mView.requestUserInfoSuccess(response.getData()))
                .url("https://api.purchase-platform.example/api-sso/api/user/getUserInfo")
                .get();
    }

    @Override
    public void requestPurchaseCreditPeriodDetails() {
        // A failure is reported through the success callback with null, so the view must treat
        // null as "no credit period details available".
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseCreditPeriodDetailsVO>>() {
                }.getType(), (request, response) -> mView.requestPurchaseCreditPeriodDetailsSuccess(response.getData()))
                .onFailure(httpFailure -> mView.requestPurchaseCreditPeriodDetailsSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.purchase-platform.example/api-business/api/purchaseCreditPeriod/details")
                .get();
    }

    @Override
    public void reQuestcreditRepaymentAdd() {
        // The body is an empty Object. The returned string goes to the success callback, and a
        // failure's message goes to its own fail callback rather than arriving as null.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(), (request, response) -> mView.reQuestcreditRepaymentAddSuccess(response.getData()))
                .onFailure(httpFailure -> mView.reQuestcreditRepaymentAddFail(httpFailure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.purchase-platform.example/api-order/api/creditRepayment/add")
                .post(new Object());
    }

    @Override
    public void requestQueryPeriodsBill() {
        // Like the user info call, this has no failure or progress handling, so the view is
        // notified only on success.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<BillVO>>>() {
                }.getType(), (request, response) -> mView.requestQueryPeriodsBillSuccess(response.getData()))
                .url("https://api.purchase-platform.example/api-order/api/billInfo/queryRecentBill")
                .get();
    }
}
