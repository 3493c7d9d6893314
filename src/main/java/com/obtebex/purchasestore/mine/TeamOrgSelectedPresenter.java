/*
 * Fetches the organisation tree with a GET tagged by the view's net tag and delivers either the
 * list or the failure message to the picker view.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TeamOrgSelectedPresenter extends BasePresenterImpl<TeamOrgSelectedContract.View> implements TeamOrgSelectedContract.Presenter {

    @Override
    public void orgTreeList() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<TeamOrgVO>>>() {
                }.getType(),
                (Request request, Response<List<TeamOrgVO>> response) -> {
                    // The data may be null; the picker's success handler checks for null and empty
                    // before using it.
                    mView.onOrgListSuccess(response.getData());
                })
                .onFailure(httpFailure -> mView.onOrgListFailure(httpFailure.getMsg()))
                .url("https://api.purchase.example/api-org/api/org/queryTree")
                .get();
    }
}
