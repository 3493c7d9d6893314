/*
 * Implements the edit-organization presenter, sending each request through HttpClient with the
 * view's net tag and a TypeToken for the typed response. Detail lookup uses get(id), the
 * name-based lookups post the bare team name, and the updates post a DTO. The three lookups
 * register empty failure handlers, so the view gets a callback from them only on success. The two
 * update paths forward failure.getMsg() to the view.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

public class TeamOrgEditPresenter extends BasePresenterImpl<TeamOrgEditContract.View> implements TeamOrgEditContract.Presenter
{
    @Override
    public void queryDetails(String id)
    {
        String url = "https://api.store-backend.example/api-org/api/org/queryDetails";
        // The anonymous TypeToken keeps Response<TeamOrgDetailVO> so getData() can be cast to the
        // detail type.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<TeamOrgDetailVO>>(){}.getType(),(request, response) ->{
            mView.onQueryDetailsSuccess((TeamOrgDetailVO) response.getData());
        }).onFailure(failure -> {
        }).url(url)
                .get(id);

    }

    @Override
    public void queryInfo(String teamName)
    {
        String url = "https://api.store-backend.example/api-org/api/tianyancha/queryInfo/normal";
        // The team name is posted as a raw string body and the parsed TeamOrgInfoVO goes straight
        // to the view.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<TeamOrgInfoVO>>(){}.getType(),(request, response) ->{
            mView.onQueryInfoSuccess((TeamOrgInfoVO) response.getData());
        }).onFailure(failure -> {
        }).url(url)
                .postString(teamName);
    }

    @Override
    public void isExist(String teamName)
    {
        String url = "https://api.store-backend.example/api-org/api/company/isExist";
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<Boolean>>(){}.getType(),(request, response) ->{
            // Passes the response message rather than the Boolean data to the view.
            mView.isExistSuccess(response.getMessage());
        }).onFailure(failure -> {
        }).url(url)
                .postString(teamName);
    }

    @Override
    public void teamUpdate(TeamOrgUpdateDTO teamOrgUpdateDTO)
    {
        String url = "https://api.store-backend.example/api-org/api/team/update";
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<Boolean>>(){}.getType(),(request, response) ->{
            // Both the Boolean data and the server message are forwarded, so the view can show the
            // message when the data is false.
            mView.onTeamUpdateSuccess((Boolean) response.getData(),response.getMessage());
        }).onFailure(failure -> {
            mView.onTeamUpdateFailure(failure.getMsg());
        }).url(url)
                .post(teamOrgUpdateDTO);
    }

    @Override
    public void orgUpdate(TeamUpdateDTO teamUpdateDTO)
    {
        // orgUpdate and updateOrg post to the same endpoint but take different DTO types and
        // report through different view callbacks.
        String url = "https://api.store-backend.example/api-org/api/org/update";
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<Boolean>>(){}.getType(),(request, response) ->{
            mView.onOrgUpdateSuccess((Boolean) response.getData(),response.getMessage());
        }).onFailure(failure -> {
            mView.onOrgUpdateFailure(failure.getMsg());
        }).url(url)
                .post(teamUpdateDTO);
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
}
