/*
 * Sends the verify-order list requests for the screen. Both methods post the same
 * VerifyOrderListDTO and differ only in endpoint: one serves the first tab, the other serves the
 * remaining tabs. Each reply is parsed as a Response wrapping a PageVO of VerifyOrderListVO. Its
 * data goes to the view's requestDataSuccess, and any failure goes to requestDataFailure.
 */
package com.obtebex.purchasestore.home_menu.more.verify_order.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home_menu.more.verify_order.model.request.VerifyOrderListDTO;
import com.obtebex.purchasestore.home_menu.more.verify_order.model.result.VerifyOrderListVO;

public class VerifyOrderPresenter extends BasePresenterImpl<VerifyOrderContract.View> implements VerifyOrderContract.Presenter {

    @Override
    public void requestWaitData(VerifyOrderListDTO dto) {
        // Tagged with the view's net tag. The anonymous TypeToken subclass keeps the full generic
        // type, so Gson can build the nested Response, PageVO and row objects.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<VerifyOrderListVO>>>() {
                }.getType(),
                (request, response) -> {
                    // The wrapped data may be null; the view's success handler replaces null with
                    // an empty page.
                    mView.requestDataSuccess(response.getData());
                })
                .onFailure(failure -> mView.requestDataFailure())
                .url("https://api.purchase-platform.example/api-order/api/order/orderPurchaseInfo/toVerifyOrder")
                .post(dto);
    }

    @Override
    public void requestAcceptData(VerifyOrderListDTO dto) {
        // Same call as requestWaitData, posted to a different endpoint for tabs other than the
        // first.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<VerifyOrderListVO>>>() {
                }.getType(),
                (request, response) -> {
                    mView.requestDataSuccess(response.getData());
                })
                .onFailure(failure -> mView.requestDataFailure())
                .url("https://api.purchase-platform.example/api-order/api/order/orderPurchaseInfo/verifyingOrder")
                .post(dto);
    }

}
