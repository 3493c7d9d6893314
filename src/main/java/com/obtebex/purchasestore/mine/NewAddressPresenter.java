/*
 * Sends address add and update requests through HttpClient and reports each outcome to the bound
 * View. Both methods post the DTO as the request body and expect a Response that wraps a Boolean.
 * Its data goes to the matching success callback, and a failure's message goes to the matching
 * failure callback. The two methods differ only in endpoint and callbacks.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.mine.bean.NewAddressDTO;

import java.lang.reflect.Type;

public class NewAddressPresenter extends BasePresenterImpl<NewAddressContract.View>
        implements NewAddressContract.Presenter {

    /**
     * 添加收货地址
     */
    @Override
    public void addAddress(NewAddressDTO newAddressDTO) {
        // The anonymous TypeToken subclass keeps the generic Response<Boolean> type at runtime, so
        // the reply is parsed with a Boolean as its data.
        Type type = new TypeToken<Response<Boolean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.onAddAddressSuccess(response.getData()))
                .onFailure(failure -> mView.onAddAddressFailure(failure.getMsg()))
                .url("https://api.shop.example/api-manage/api/addressInfo/add")
                .post(newAddressDTO);
    }

    /**
     * 修改收货地址
     */
    @Override
    public void updateAddress(NewAddressDTO newAddressDTO) {
        Type type = new TypeToken<Response<Boolean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.onUpdateAddressSuccess(response.getData()))
                .onFailure(failure -> mView.onUpdateAddressFailure(failure.getMsg()))
                .url("https://api.shop.example/api-manage/api/addressInfo/update")
                .post(newAddressDTO);
    }

}
