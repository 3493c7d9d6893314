/*
 * Sends the two requests behind the balance payment screen through HttpClient, each parsed with a
 * Gson TypeToken and cast to the matching bean. Each request shows a progress indicator on the
 * view's context. The view is called only from the success callback, so neither method ever
 * reports a failure back to it.
 */
package com.obtebex.purchasestore.pay_order;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.pay_order.request.FLKPayDTO;
import com.obtebex.purchasestore.pay_order.result.FLKPayBean;
import com.obtebex.purchasestore.pay_order.result.PayBenefitCardBean;

import java.lang.reflect.Type;

public class OrderFLKPayPresenter extends BasePresenterImpl<OrderFLKPayContract.View> implements OrderFLKPayContract.Presenter {

    @Override
    public void requestBenefitCardPay() {
        // The TypeToken keeps the generic Response type at runtime so the body parses into
        // PayBenefitCardBean.
        Type type = new TypeToken<Response<PayBenefitCardBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.requeBenefitCardPaySuccess((PayBenefitCardBean) response.getData());
        })
                .url("https://api.shop-platform.example/api-order/api/benefitCardDistribution/queryMyself")
                .showProgress(mView.getContext())
                .post(new Object());
    }

    @Override
    public void requestPay(FLKPayDTO dto) {
        Type type = new TypeToken<Response<FLKPayBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.requePaySuccess((FLKPayBean) response.getData());
        })
                .url("https://api.shop-platform.example/api-order/api/needPay/pay/request")
                .showProgress(mView.getContext())
                .post(dto);

    }
}
