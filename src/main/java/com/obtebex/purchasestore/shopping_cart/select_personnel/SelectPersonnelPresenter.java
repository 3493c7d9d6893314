/*
 * Fetches the organization tree, with user info, by posting an empty parameter map to the server.
 * The result is passed to the view's success callback, or the failure message to its failure
 * callback. A progress indicator is shown on the view's context while the request is running.
 */
package com.obtebex.purchasestore.shopping_cart.select_personnel;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.shopping_cart.select_personnel.bean.OrgNodeBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class SelectPersonnelPresenter extends BasePresenterImpl<SelectPersonnelContract.View> implements SelectPersonnelContract.Presenter {

    @Override
    public void queryOrgTree() {
        HashMap<String, Object> params = new HashMap<>();
        
        // The full generic type is captured so the response payload is parsed as a list of
        // organization nodes rather than untyped data.
        Type type = new TypeToken<Response<List<OrgNodeBean>>>() {
        }.getType();
        
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // The data may be null; the view checks for null or empty before using it.
            mView.onQueryTreeSuccess(response.getData());
        })
                .onFailure((failure) -> {
                    mView.onQueryTreeFailure(failure.getMsg());
                })
                .showProgress(mView.getContext())
                .url("https://api.procurement.example/api-org/api/org/queryTreeWithUserInfo")
                .post(params);
    }
}
