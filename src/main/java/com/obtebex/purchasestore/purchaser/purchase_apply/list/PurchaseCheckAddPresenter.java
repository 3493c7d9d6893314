/*
 * Makes the two network calls for starting a purchase application and forwards their results to
 * the view. requestCheckAdd returns the new id as String data. requestDemandInfoSubmitData ignores
 * its response data and reports only success or the failure message.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.CheckAddDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.DemandInfoSubmitDTO;

public class PurchaseCheckAddPresenter extends BasePresenterImpl<PurchaseCheckAddContract.View> implements PurchaseCheckAddContract.Presenter {

    @Override
    public void requestCheckAdd(CheckAddDTO dto) {
        TypeToken<Response<String>> data = new TypeToken<Response<String>>() {
        };
        HttpClient.<String>request(mView.getNetTag(), data.getType(), (request, response) -> {
            // The id is passed through even when null; the view checks it before moving on to
            // submission.
            mView.requestCheckAddSuccess(response.getData());
        }).url("https://api.purchase-platform.example/api-shop-order/api/demandPurchase/add").post(dto);
    }

    @Override
    public void requestDemandInfoSubmitData(DemandInfoSubmitDTO dto) {
        TypeToken<Response<String>> data = new TypeToken<Response<String>>() {
        };
        HttpClient.<String>request(mView.getNetTag(), data.getType(), (request, response) -> {
            // The response data is not forwarded; the view only needs to know that the submit
            // completed.
            mView.onDemandInfoSubmitRequestDataSuccess();
        }).onFailure((HttpFailure failure) -> {
            // The failure message from HttpFailure goes straight to the view for display.
            mView.onDemandInfoSubmitRequestDataFail(failure.getMsg());
        }).url("https://api.purchase-platform.example/api-shop-order/api/demandPurchase/submit").post(dto);
    }
}
