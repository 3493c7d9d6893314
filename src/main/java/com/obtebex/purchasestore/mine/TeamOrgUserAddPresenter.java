/*
 * Presenter that turns team-member actions from the view into HttpClient requests and routes each
 * reply back to a matching view callback. Every request is tagged with the view's net tag. Each
 * request parses a Response wrapper whose type comes from a Gson TypeToken, so the generic payload
 * type survives erasure. The approve, update and invite calls report both success and failure to
 * the view. The user-detail and org-tree loads report only success and drop failures.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TeamOrgUserAddPresenter extends BasePresenterImpl<TeamOrgUserAddContract.View> implements TeamOrgUserAddContract.Presenter {

    @Override
    public void teamAgree(String applyId, TeamApprovalAgreeDTO teamApprovalAgreeDTO) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.onTeamApprovalAgreeSuccess(response.getData(), response.getMessage()))
                .onFailure(failure -> mView.onTeamApprovalAgreeFailure(failure.getMsg()))
                .url("https://api.store.example/api-org/api/teamApply/agree")
                .postUrl(applyId, teamApprovalAgreeDTO);
    }

    @Override
    public void userInfo(String userId) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<TeamUserInfoDTO>>() {
                }.getType(),
                (request, response) -> mView.onUserInfoSuccess(response.getData()))
                .onFailure(failure -> {
                })
                .url("https://api.store.example/api-org/api/teamUserInfo/queryDetails")
                .get(userId);
    }

    @Override
    public void updateUser(TeamApprovalAgreeDTO teamApprovalAgreeDTO) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.onUpdateUserSuccess(response.getData(), response.getMessage()))
                .onFailure(failure -> mView.onUpdateUserFailure(failure.getMsg()))
                .url("https://api.store.example/api-org/api/teamUserInfo/update")
                .post(teamApprovalAgreeDTO);
    }

    @Override
    public void orgTreeList() {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<TeamOrgVO>>>() {
                }.getType(),
                (request, response) -> mView.onOrgListSuccess(response.getData()))
                .onFailure(failure -> {
                })
                .url("https://api.store.example/api-org/api/org/queryTree")
                .get();
    }

    @Override
    public void teamAddUser(TeamApprovalAgreeDTO teamApprovalAgreeDTO) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.onAddUserSuccess(response.getData(), response.getMessage()))
                .onFailure(failure -> mView.onAddUserFailure(failure.getMsg()))
                .url("https://api.store.example/api-org/api/teamInvite/add")
                .post(teamApprovalAgreeDTO);
    }
}
