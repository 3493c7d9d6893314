/*
 * Implements the order contract by sending each request through HttpClient, tagged with the view's
 * net tag, and passing the response data straight to the matching view callback. On failure the
 * same callback is called with null. A view must therefore read null as "no result" and not wait
 * for requestDataFailure, which none of these methods call.
 */
package com.brarerix.api_base.base.web_view;

import com.brarerix.api_base.base.web_view.model.result.CopePayResultVo;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CopeOrderPresenter extends BasePresenterImpl<CopeOrderContract.View> implements CopeOrderContract.Presenter {

    @Override
    public void requestQueryPayResult(String id) {
        // The anonymous TypeToken subclass keeps the generic argument at run time, so the body can
        // be parsed into Response<CopePayResultVo> and getData() comes back already typed.
        Type type = new TypeToken<Response<CopePayResultVo>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
                    mView.requestQueryPayResultDataSuccess(response.getData());
                })
                .onFailure(failure -> mView.requestQueryPayResultDataSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.vendor.example/api-payment/api/payment/query")
                .get(new String[]{id});
    }

    @Override
    public void requestQueryNeedPayId(List<String> ids) {
        Type type = new TypeToken<Response<List<String>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
                    mView.requestNeedPayDataSuccess(response.getData());
                })
                .onFailure(failure -> mView.requestNeedPayDataSuccess(null))
                .url("https://api.vendor.example/api-order/api/needPay/queryNeedPayIdByOrderId")
                .post(ids);
    }

    @Override
    public void requestQuitTeam() {
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
                    mView.requestQuitTeamSuccess(response.getData());
                })
                .onFailure(failure -> mView.requestQuitTeamSuccess(null))
                .url("https://api.vendor.example/api-org/api/teamUserInfo/quit")
                .post(new Object());
    }

}
