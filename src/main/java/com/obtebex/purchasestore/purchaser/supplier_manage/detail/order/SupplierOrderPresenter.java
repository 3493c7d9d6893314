/*
 * Sends the two order queries as POST requests through HttpClient, tagged with the view's network
 * tag, and passes the parsed data back to the view. The list query is parsed as
 * Response<PageVO<SupplierOrderListVO>> and reports failures so the fragment can step its page
 * back. The total query is parsed as Response<String>. On failure it reports null through the
 * success callback, so the price label is refreshed either way.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.order;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierOrderListDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierOrderListVO;

public class SupplierOrderPresenter extends BasePresenterImpl<SupplierOrderContract.View> implements SupplierOrderContract.Presenter {

    @Override
    public void requestData(SupplierOrderListDTO model, boolean showProgress) {
        final Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<SupplierOrderListVO>>>() {
                }.getType(),
                (request1, response) -> mView.requestDataSuccess(response.getData()));
        // The failure callback is what lets the fragment stop its spinner and undo the page step.
        request.onFailure((e) -> mView.requestDataFailure());
        if (showProgress) {
            // A dialog tied to the view's context is shown only when the caller asks for one.
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop.example/api-order/api/order/orderPurchaseInfo/queryPage").post(model);
    }

    @Override
    public void requestPrice(SupplierOrderListDTO model) {
        // Unlike the list query, this request never shows a progress dialog.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> mView.requestPriceSuccess(response.getData()))
                .onFailure((e) -> mView.requestPriceSuccess(null))
                .url("https://api.shop.example/api-order/api/order/orderPurchaseInfo/orderAmount").post(model);
    }
}
