/*
 * Sends the two network calls for the contacts screen and hands the results to the view.
 * requestData posts the paging DTO and passes the returned page, which may be null, to
 * requestDataSuccess. requestImDel issues a GET with the contact's unionId and a fixed second
 * argument, and returns the Boolean result. Both calls tag their requests with the view's net tag
 * and report failures through requestDataFailure.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_look_fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

public class LookPresenter extends BasePresenterImpl<LookContract.View> implements LookContract.Presenter {


    @Override
    public void requestData(MessageDTO messageDTO, SmartRefreshLayout refreshLayout) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<AddressListVO>>>() {
                }.getType(),
                (request, response) -> mView.requestDataSuccess(response.getData()))
                .onFailure((failure) -> mView.requestDataFailure(failure))
                .url("https://api.store-service.example/api-business/api/imContacts/queryMySeenUserPage")
                .post(messageDTO);
    }

    @Override
    public void requestImDel(String unionId, int position) {
        // The position is not sent to the server; it is only carried through to
        // requestImDelSuccess so the view can match it against its stored contact.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.requestImDelSuccess(response.getData(),position))
                .onFailure((failure) -> mView.requestDataFailure(failure))
                .url("https://api.store-service.example/api-business/api/imContacts/delete")
                .get(new String[]{unionId, "2"});
    }

}
