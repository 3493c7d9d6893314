/*
 * Sends the visitor screen's three requests through HttpClient, tagged with the view's net tag.
 * Each response is parsed as a Response of the given type, and getData() is handed to the matching
 * view callback. Page requests post the MessageDTO; delete and view-guest are GET calls keyed by
 * the id argument.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_visitor_fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

public class VisitPresenter extends BasePresenterImpl<VisitContract.View> implements VisitContract.Presenter {

    @Override
    public void requestData(MessageDTO mMessageDTO, SmartRefreshLayout mRefreshLayout) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<AddressListVO>>>() {
                }.getType(), (request, response) -> mView.requestDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestDataFailure(failure))
                .url("https://api.store.example/api-business/api/imContacts/querySeenMeUserPage")
                .post(mMessageDTO);
    }


    @Override
    public void requestImDel(String userId, int position) {
        // The GET carries the id and a fixed "1". Failure reaches the view through
        // requestDataFailure, the same callback used for page loads, so it can change mPage.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) -> mView.requestImDelSuccess(response.getData(), position))
                .onFailure(failure -> mView.requestDataFailure(failure))
                .url("https://api.store.example/api-business/api/imContacts/delete")
                .get(userId, "1");
    }


    @Override
    public void requestViewGuest(String unionId, int position, AddressListVO addressListVO, int gotoPosition) {
        // The success callback receives position, item and gotoPosition back unchanged. Failure
        // passes null and none of these, so the view cannot tell which row failed.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) -> mView.requestViewGuestSuccess(response.getData(), position, addressListVO, gotoPosition))
                .onFailure(failure -> mView.requestViewGuestFailure(null))
                .url("https://api.store.example/api-business/api/imContacts/viewGuest")
                .get(unionId);
    }
}
