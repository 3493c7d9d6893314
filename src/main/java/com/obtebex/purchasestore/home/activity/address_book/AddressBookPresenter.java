/*
 * Fetches the address book counts with a GET request and hands the response data to the view.
 */
package com.obtebex.purchasestore.home.activity.address_book;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.model.result.AddressNumVO;

public class AddressBookPresenter extends BasePresenterImpl<AddressBookContract.View> implements AddressBookContract.Presenter {

    /**
     * 通讯录数量查询
     */
    @Override
    public void requestAddressNum() {
        // The request is tagged with the view's net tag. Only a success callback is supplied, and
        // its data, which may be null, is passed straight to the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<AddressNumVO>>() {
        }.getType(), (request, response) -> mView.requestAddressNumSuccess(response.getData()))
         .url("https://api.procurement.example/api-business/api/imContacts/queryCount")
                .get();
    }
}
