/*
 * Performs the contact list's two network calls and routes their outcome to the fragment's view
 * callbacks. requestData posts the page query. requestImDel sends a GET with the given id and a
 * fixed "0" second argument. A successful delete echoes back the row position, so the view can
 * find the item it deleted.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_address_list_fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

public class AddressListPresenter extends BasePresenterImpl<AddressListContract.View>
        implements AddressListContract.Presenter {


    @Override
    public void requestData(MessageDTO vo, SmartRefreshLayout refreshLayout) {
        // The refresh layout parameter is not used here; ending the refresh is left to the view's
        // callbacks.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<AddressListVO>>>() {
                }.getType()
                , (request, response) -> {
                    mView.requestDataSuccess(response.getData());
                })
                .onFailure((httpFailure) -> {
                    mView.requestDataFailure(httpFailure);
                }).url("https://api.store-backend.example/api-business/api/imContacts/queryPage")
                .post(vo);
    }

    @Override
    public void requestImDel(String userId, int position) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType()
                , (request, response) -> {
                    mView.requestImDelSuccess(response.getData(),position);
                })
                .onFailure((httpFailure) -> {
                    // Delete failures reach the same requestDataFailure callback as page loads.
                    mView.requestDataFailure(httpFailure);
                }).url("https://api.store-backend.example/api-business/api/imContacts/delete")
                .get(userId,"0");
    }
}
