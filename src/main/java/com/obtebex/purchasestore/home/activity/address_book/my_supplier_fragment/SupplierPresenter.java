/*
 * Sends the supplier list's two server calls through HttpClient and passes each reply back to the
 * view. requestData posts the paging DTO and hands the parsed PageVO to requestDataSuccess.
 * requestImDel sends a GET with the unionId and hands the Boolean, together with the row position
 * it was given, to requestImDelSuccess. Both calls send failures to requestDataFailure, and
 * mView's network tag is what ties each request to that view.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_supplier_fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

public class SupplierPresenter extends BasePresenterImpl<SupplierContract.View> implements SupplierContract.Presenter {

    @Override
    public void requestData(MessageDTO dto, SmartRefreshLayout refreshLayout) {
        // The TypeToken tells HttpClient to parse the body as Response<PageVO<AddressListVO>>, so
        // response.getData() arrives as the page itself, which may be null.
        HttpClient.request(mView.getNetTag()
                        , new TypeToken<Response<PageVO<AddressListVO>>>() {

                }.getType(),
                (request, response) -> {
                    mView.requestDataSuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.requestDataFailure(failure);
                })
                .url("https://api.shop-platform.example/api-business/api/imContacts/querySupplierOrCustomer")
                .post(dto);
    }

    @Override
    public void requestImDel(String unionId, int delPos) {
        // delPos is not sent to the server; the lambda only captures it so the reply can be
        // matched to the row the user swiped. The GET arguments are the unionId followed by the
        // fixed value "0".
        HttpClient.request(mView.getNetTag()
                        , new TypeToken<Response<Boolean>>() {

                }.getType(),
                (request, response) -> {
                    mView.requestImDelSuccess(response.getData(), delPos);
                })
                .onFailure(failure -> {
                    mView.requestDataFailure(failure);
                })
                .url("https://api.shop-platform.example/api-business/api/imContacts/delete")
                .get(unionId, "0");
    }
}
