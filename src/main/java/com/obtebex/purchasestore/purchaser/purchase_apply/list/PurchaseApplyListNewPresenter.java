/*
 * Sends the list page query and the delete call through HttpClient, tagged with the view's net
 * tag, and hands each parsed result back to the view. Each TypeToken describes the generic
 * Response wrapper, so the body is parsed either into a page of list items or into a Boolean.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaseRequirementsListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseRequirementsListVO;

/**
 * 采购申请列表
 */
public class PurchaseApplyListNewPresenter extends BasePresenterImpl<PurchaseApplyListNewContract.View> implements PurchaseApplyListNewContract.Presenter {

    @Override
    public void requestData(PurchaseRequirementsListDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<PurchaseRequirementsListVO>>>() {}.getType(),
                (request, response) -> {
                    mView.requestDataSuccess(response.getData());
                })
                .onFailure(failure -> {
                    // A failed query also reaches requestDataSuccess, passing null, so that
                    // handler must treat null as "no page".
                    mView.requestDataSuccess(null);
                })
                .url("https://api.shop.example/api-shop-order/api/demandPurchase/queryPage")
                .post(dto);
    }

    @Override
    public void requestDeleteApply(String id,int position) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {}.getType(),
                (request, response) -> {
                    // The lambda captures the row position and returns it together with the
                    // server's Boolean, so the view can act on the right row after the round trip.
                    mView.requestDeleteDataSuccess(response.getData(),position);
                })
                .url("https://api.shop.example/api-shop-order/api/demandPurchase/delete")
                .get(id);
    }

}
