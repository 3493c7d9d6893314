/*
 * Loads the organization data for one company or department id over HttpClient and passes the
 * response's data to the view's getImOrgSuccess.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_company_fragment;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result.ImOrgVO;

import java.lang.reflect.Type;

public class MyCompanyPresenter extends BasePresenterImpl<MyCompanyContract.View> implements MyCompanyContract.Presenter {
    @Override
    public void requestImOrg(String companyId) {
        // The anonymous TypeToken subclass keeps the generic type Response<ImOrgVO>, so the client
        // can parse the body into it despite type erasure.
        Type type = new TypeToken<Response<ImOrgVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type,
                        (request, result) -> mView.getImOrgSuccess(result.getData()))
                .url("https://api.store.example/api-business/api/imContacts/queryImOrg")
                .get(companyId);
    }
}
