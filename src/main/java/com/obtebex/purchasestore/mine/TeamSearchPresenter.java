/*
 * Posts a team search keyword to the org search endpoint through HttpClient. It hands the parsed
 * TeamSearchVO, or the failure message, back to the view.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

public class TeamSearchPresenter extends BasePresenterImpl<TeamSearchContract.View> implements TeamSearchContract.Presenter {

    @Override
    public void teamSearchList(String key) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<TeamSearchVO>>() {
                }.getType(),
                (request, response) -> mView.onTeamSearchSuccess(response.getData()))
                .onFailure(failure -> mView.onTeamSearchFailure(failure.getMsg()))
                .url("https://api.store.example/api-org/api/org/search")
                .post(key);
    }
}
