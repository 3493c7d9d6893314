/*
 * Sends the address list, delete and set-default requests through HttpClient, tagging each with
 * the view's network tag, and passes either the response data or the failure message to the
 * matching view callback. Each response type is captured with a TypeToken so the generic Response
 * wrapper is parsed with its inner type. The row position is never sent to the server; it is kept
 * in the callback lambda and handed back to the view.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.fragment.mine.credit.CompanyListDTO;

public class AddressPresenter extends BasePresenterImpl<AddressContract.View> implements AddressContract.Presenter {

    @Override
    public void addressList(CompanyListDTO companyListDTO) {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<PageVO<AddressListVO>> at runtime, which type erasure would otherwise lose.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<AddressListVO>>>() {
                }.getType(),
                (request, response) -> mView.onAddressListSuccess(response.getData()))
                .onFailure(failure -> mView.onAddressListFailure(failure.getMsg()))
                .url("https://api.shop.example/api-manage/api/addressInfo/queryPage")
                .post(companyListDTO);

    }

    @Override
    public void delAddress(int position, String addressId) {
        // Only the address id goes into the request; position is captured by the success lambda
        // for onDelAddressSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.onDelAddressSuccess(response.getData(), position))
                .onFailure(failure -> mView.onDelAddressFailure(failure.getMsg()))
                .url("https://api.shop.example/api-manage/api/addressInfo/delete")
                .get(addressId);
    }

    @Override
    public void defaultAddress(int position, String addressId) {
        // The server's Boolean is passed on unchanged, and the view decides what true, false or
        // null means.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.onDefaultAddressSuccess(response.getData(), position))
                .onFailure(failure -> mView.onDefaultAddressFailure(failure.getMsg()))
                .url("https://api.shop.example/api-manage/api/addressInfo/setDefault")
                .get(addressId);
    }
}
