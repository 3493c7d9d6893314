/*
 * Sends the two paged receipt-list queries for the receipt manager view. Each method posts the
 * given DTO to its own order endpoint and parses the reply as a paged list of ReceiptManagerVO.
 * Both methods report back through the same requestDataSuccess and requestDataFailure callbacks,
 * so the view has to track which query it started. mView is inherited from the base presenter and
 * must be attached before either method runs.
 */
package com.obtebex.purchasestore.home_menu.more.receipt_manager.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home_menu.more.receipt_manager.model.request.ReceiptManagerDTO;
import com.obtebex.purchasestore.home_menu.more.receipt_manager.model.result.ReceiptManagerVO;

public class ReceiptManagerPresenter extends BasePresenterImpl<ReceiptManagerContract.View>
        implements ReceiptManagerContract.Presenter {

    @Override
    public void requestWaitSendGoodsData(ReceiptManagerDTO dto) {
        // The anonymous TypeToken subclass keeps the nested generic type at runtime, so the parser
        // can build PageVO<ReceiptManagerVO> and not a raw map.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<ReceiptManagerVO>>>() {
                }.getType(),
                (request,
                 response) -> mView.requestDataSuccess(
                        response.getData()))
                .onFailure(
                        (HttpFailure failure) -> mView.requestDataFailure())
                .url("https://api.shop.example/api-order/api/order/send/queryWaitSent")
                .post(dto);
    }

    @Override
    public void requestAcceptGoodsData(ReceiptManagerDTO dto) {
        // Same request as the wait-sent query except for the endpoint path, so any change to the
        // callbacks has to be made in both methods.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<ReceiptManagerVO>>>() {
                }.getType(),
                (request,
                 response) -> mView.requestDataSuccess(
                        response.getData()))
                .onFailure(
                        (HttpFailure failure) -> mView.requestDataFailure())
                .url("https://api.shop.example/api-order/api/order/send/queryPurchasePage")
                .post(dto);
    }
}
