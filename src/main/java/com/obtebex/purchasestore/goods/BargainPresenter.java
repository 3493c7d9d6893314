/*
 * Posts a new bargain with the DTO as the request body, showing a progress dialog. The Boolean
 * result goes to onAddBargainSuccess and the failure message to onAddBargainFailure.
 */
package com.obtebex.purchasestore.goods;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.goods.bean.BargainDTO;

/**
 * 发起易货页 Presenter
 */
public class BargainPresenter extends BasePresenterImpl<BargainContract.View>
        implements BargainContract.Presenter {

    @Override
    public void addBargain(BargainDTO dto) {
        // The chain sets callbacks and the progress dialog first; the trailing post sends the
        // request.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) ->
                        mView.onAddBargainSuccess(response.getData()))
                .onFailure(failure -> mView.onAddBargainFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-mall/api/purchaserBargainRecord/add")
        .post(dto);
    }
}
