/*
 * Sends the purchase requirement list and delete requests, and hands each reply back to the view
 * held in mView. Each call is tagged with the view's network tag from getNetTag().
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaseRequirementsListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseRequirementsListVO;

import java.lang.reflect.Type;

/**
 * <pre>
 * 描述 : 采购需求-列表;
 * </pre>
 */
public class PurchaseRequirementsListPresenter extends BasePresenterImpl<PurchaseRequirementsListContract.View> implements PurchaseRequirementsListContract.Presenter {

    // 列表接口
    @Override
    public void requestData(PurchaseRequirementsListDTO dto) {
        // Gson needs the full generic type, so the anonymous TypeToken keeps
        // Response<PageVO<PurchaseRequirementsListVO>> intact past erasure for parsing.
        Type type = new TypeToken<Response<PageVO<PurchaseRequirementsListVO>>>() {
        }.getType();
        // A failed list request also reaches requestDataSuccess, with null, so the view's success
        // handler must accept a null page.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.requestDataSuccess(response.getData());
        }).onFailure(failure -> mView.requestDataSuccess(null))
                .url("https://api.shop.example/api-shop-order/api/demandInfo/queryPage")
                .post(dto);
    }

    // 删除
    @Override
    public void requestDeleteApply(String id,int position) {
        Type type = new TypeToken<Response<Boolean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // The Boolean result goes back together with the position the caller passed in,
            // unchanged.
            mView.requestDeleteDataSuccess(response.getData(),position);
        }).url("https://api.shop.example/api-shop-order/api/demandInfo/hidden")
                .get(id);

    }
}
