/*
 * Carries out the contract's network calls through HttpClient's builder. Each call is tagged with
 * the view's net tag, parsed into Response of the wanted type, and its getData result is forwarded
 * to the matching View callback. Only the bill-detail and period requests register onFailure, and
 * both report null so the view can reset its state. Only the bill-detail request shows a progress
 * dialog.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.fragment.mine.fragment.BillDetailVO;
import com.obtebex.purchasestore.home.fragment.mine.fragment.CreditPatmentDetailDTO;
import com.obtebex.purchasestore.home.fragment.mine.fragment.PeriodsTimeVO;
import com.obtebex.purchasestore.mine.InfoDetailsStatusVo;
import com.obtebex.purchasestore.pay_order.result.PayDetailsVO;

import java.util.List;

public class CreditPaymentDetailPresenter extends BasePresenterImpl<CreditPaymentDetailContract.View> implements CreditPaymentDetailContract.Presenter {

    @Override
    public void requestPurchaseCreditPeriodDetails(CreditPatmentDetailDTO dto) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime for Gson. The
        // DTO is posted as the body, and a failure calls the same callback with null so the
        // activity finishes refreshing and rolls back the page.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<BillDetailVO>>() {
                }.getType(),
                (request, response) -> mView.requestPurchaseCreditPeriodDetailsSuccess(response.getData()))
                .onFailure(failure -> mView.requestPurchaseCreditPeriodDetailsSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.store.example/api-order/api/billInfo/queryPageOrder")
                .post(dto);
    }

    /**
     * 账单期数
     */
    @Override
    public void requestQueryPeriods() {
        // A plain GET with no parameters; a failure reports null, which leaves the period picker
        // unavailable.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<PeriodsTimeVO>>>() {
                }.getType(),
                (request, response) -> mView.requestQueryPeriodsSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryPeriodsSuccess(null))
                .url("https://api.store.example/api-order/api/billInfo/queryPeriods")
                .get();
    }

    @Override
    public void requestPayDetails(String id) {
        // No failure handler is registered here, so the view is called only when a response
        // arrives.
        HttpClient.request(mView.getNetTag(), new TypeToken<com.brarerix.api_base.network.response.Response<PayDetailsVO>>() {
                }.getType(),
                (request, response) -> mView.requestPayDetailsSuccess(response.getData()))
                .url("https://api.store.example/api-order/api/order/orderPurchaseInfo/queryDetails")
                .get(id);
    }

    @Override
    public void requestInfoDetails(String id) {
        // The id is the record id of the tapped list row; the result opens the order detail screen
        // in the activity.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<InfoDetailsStatusVo>>() {
                }.getType(),
                (request, response) -> mView.requestInfoDetailsSuccess(response.getData()))
                .url("https://api.store.example/api-shop-order/api/shopOrderInfo/details")
                .get(id);
    }

}
