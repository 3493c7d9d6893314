/*
 * Sends the two POST requests behind the price list screen and routes each result back to the
 * view. Both requests are tagged with the view's net tag and take the same request body.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.price;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierPriceListDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierPriceListVO;

public class SupplierPricePresenter extends BasePresenterImpl<SupplierPriceContract.View> implements SupplierPriceContract.Presenter {

    @Override
    public void requestData(SupplierPriceListDTO requestDTO, boolean showProgress) {
        // The TypeToken makes the client parse the body as a Response wrapping a page of records,
        // and the page inside is passed on whether or not it is null.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<SupplierPriceListVO>>>() {
                }.getType(), (request1, response) -> {
                    mView.requestDataSuccess(response.getData());
                });
        // A failure only signals the view, which then steps its page number back.
        request.onFailure((httpFailure) -> mView.requestDataFailure());
        // Only filter changes ask for the progress dialog; typing, refresh and load-more do not.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.purchase.example/api-apply/api/apply/business/queryPricePage")
                .post(requestDTO);
    }

    @Override
    public void requestPrice(SupplierPriceListDTO requestDTO) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(), (request1, response) -> {
                    mView.requestPriceSuccess(response.getData());
                });
        // A failure still calls the success method with null, so the amount label is rewritten
        // either way.
        request.onFailure((httpFailure) -> {
            mView.requestPriceSuccess(null);
        });
        request.url("https://api.purchase.example/api-apply/api/apply/business/queryPriceTotal")
                .post(requestDTO);
    }

}
