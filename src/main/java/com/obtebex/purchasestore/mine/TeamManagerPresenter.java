/*
 * Sends the two team management requests through HttpClient, tagged with the view's net tag, and
 * passes each result's data or failure message to the matching View callback.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TeamManagerPresenter extends BasePresenterImpl<TeamManagerContract.View>
        implements TeamManagerContract.Presenter {

    /**
     * Sent with postString and no body argument; the response data is read as a Boolean and cast
     * before it is handed to onOutTeamSuccess.
     */
    @Override
    public void outTeam() {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.onOutTeamSuccess((Boolean) response.getData()))
                .onFailure(httpFailure -> mView.onOutTeamFailure(httpFailure.getMsg()))
                .url("https://api.purchase-store.example/api-org/api/teamUserInfo/quit")
                .postString();
    }

    /**
     * Fetched with a GET, unlike the posted requests, and decoded as a list of TeamOrgVO.
     */
    @Override
    public void orgTreeList() {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<TeamOrgVO>>>() {
                }.getType(),
                (request, response) -> mView.onOrgListSuccess(response.getData()))
                .onFailure(httpFailure -> mView.onOrgListFailure(httpFailure.getMsg()))
                .url("https://api.purchase-store.example/api-org/api/org/queryTree")
                .get();
    }
}
