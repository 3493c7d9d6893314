/*
 * Makes the company screen's two GET calls through HttpClient. Each is tagged with the view's net
 * tag, and its body is parsed with a Gson TypeToken into a Response wrapper. The unwrapped data
 * goes to the matching view callback.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_company_activity;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result.ImOrgVO;
import com.obtebex.purchasestore.home.model.result.AddressNumVO;

public class MyCompanyPresenter extends BasePresenterImpl<MyCompanyContract.View> implements MyCompanyContract.Presenter {

    @Override
    public void requestImOrg(String companyId) {
        // companyId is passed to get(); it is the root company id or a tapped department's id. The
        // callback forwards response.getData(), which may be null; getImOrgSuccess then ignores
        // it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ImOrgVO>>() {
                }.getType(),
                (request, response) -> mView.getImOrgSuccess(response.getData()))
                .url("https://api.purchase-store.example/api-business/api/imContacts/queryImOrg")
                .get(companyId);
    }

    @Override
    public void requestAddressNum() {
        // Takes no argument; getOrgCount in the result decides the top bar title.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<AddressNumVO>>() {
                }.getType(),
                (request, response) -> mView.requestAddressNumSuccess(response.getData()))
                .url("https://api.purchase-store.example/api-business/api/imContacts/queryCount")
                .get();
    }
}
