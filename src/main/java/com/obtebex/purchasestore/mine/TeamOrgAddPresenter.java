/*
 * Sends create, update, detail and delete requests for an organization and passes each result or
 * failure message to the bound view. Each method tags the request with the view's net tag and
 * gives a Gson TypeToken so the body is parsed as a Response of Boolean or TeamOrgDetailVO. It
 * then registers a success lambda that casts getData() and a failure lambda that forwards
 * getMsg(), and sends to a fixed URL. mView is dereferenced at once, so a view must be attached
 * before any call.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

public class TeamOrgAddPresenter extends BasePresenterImpl<TeamOrgAddContract.View> implements TeamOrgAddContract.Presenter
{
    @Override
    public void addOrg(TeamOrgAddDTO teamOrgAddDTO)
    {
        String url = "https://api.store-backend.example/api-org/api/org/addOrg";
        // The anonymous TypeToken subclass keeps the full generic type Response<Boolean> at
        // runtime, which a plain class literal would lose to erasure.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<Boolean>>(){}.getType(),(request, response) ->{
            mView.onQueryDetailsSuccess((Boolean) response.getData());
        }).onFailure(failure -> {
            mView.onQueryDetailsFailure(failure.getMsg());
        }).url(url)
                .post(teamOrgAddDTO);

    }

    @Override
    public void updateOrg(TeamOrgAddDTO teamOrgAddDTO)
    {
        String url = "https://api.store-backend.example/api-org/api/org/update";
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<Boolean>>(){}.getType(),(request, response) ->{
            mView.onUpdateOrgSuccess((Boolean) response.getData());
        }).onFailure(failure -> {
            mView.onUpdateOrgFailure(failure.getMsg());
        }).url(url)
                .post(teamOrgAddDTO);
    }

    @Override
    public void queryDetails(String id)
    {
        String url = "https://api.store-backend.example/api-org/api/org/queryDetails";
        // A failed detail lookup is reported to the view through onQueryDetailsFailure.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<TeamOrgDetailVO>>(){}.getType(),(request, response) ->{
            mView.onQueryDetailsSuccess((TeamOrgDetailVO) response.getData());
        }).onFailure(failure -> {
            mView.onQueryDetailsFailure(failure.getMsg());
        }).url(url)
                .get(id);

    }

    @Override
    public void delOrg(String id)
    {
        String url = "https://api.store-backend.example/api-org/api/org/delete";
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<Boolean>>(){}.getType(),(request, response) ->{
            mView.onDelOrgSuccess((Boolean) response.getData());
        }).onFailure(failure -> {
            mView.onDelOrgFailure(failure.getMsg());
        }).url(url)
                .postString(id);
    }
}
