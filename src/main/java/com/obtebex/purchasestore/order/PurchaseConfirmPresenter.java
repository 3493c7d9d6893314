/*
 * Sends the three purchase-confirmation HTTP requests through HttpClient, tagged with the view's
 * net tag, and sends each result back to the view. Both add and submit post their DTO and hand the
 * outcome to matching success or failure callbacks. The cart query posts the cart id list and
 * expects a list of supplier-grouped cart rows.
 */
package com.obtebex.purchasestore.order;

import com.brarerix.api_base.bean.ShoppingCartBean;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.pay_order.request.QuerySkuListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.DemandInfoAddDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.DemandInfoSubmitDTO;

import java.util.List;

public class PurchaseConfirmPresenter extends BasePresenterImpl<PurchaseConfirmContract.View> implements PurchaseConfirmContract.Presenter {


    @Override
    public void requestData(QuerySkuListDTO query) {
        // The TypeToken tells HttpClient to parse the body as a Response wrapping a list of
        // ShoppingCartBean; only getData is passed on.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ShoppingCartBean>>>() {
                }.getType(),
                (request, response) -> mView.onRequestDataSuccess(response.getData())
        ).onFailure(failure -> {
            // Failure calls the success callback with null, so the view keeps its rows and shows
            // payMoney with no freight.
            mView.onRequestDataSuccess(null);
        }).url("https://api.store.example/api-shop-goods/api/shopGoodCart/querySkuBycartIds")
                .post(query);
    }


    @Override
    public void requestDemandInfoAddData(DemandInfoAddDTO demandInfoAddDTO) {
        // The response data is the new requirement id as a string, which the view needs to build
        // the submit request.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> mView.onDemandInfoAddRequestDataSuccess(response.getData())
        ).onFailure(failure -> {
            mView.onDemandInfoAddRequestDataFail(failure.getMsg());
        }).url("https://api.store.example/api-shop-order/api/demandInfo/add")
                .post(demandInfoAddDTO);
    }

    @Override
    public void requestDemandInfoSubmitData(DemandInfoSubmitDTO demandInfoSubmitDTO) {
        // The body is typed as a string but ignored; reaching the success handler alone counts as
        // success.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> mView.onDemandInfoSubmitRequestDataSuccess()
        ).onFailure(failure -> {
            mView.onDemandInfoSubmitRequestDataFail(failure.getMsg());
        }).url("https://api.store.example/api-shop-order/api/demandInfo/submit")
                .post(demandInfoSubmitDTO);
    }
}
