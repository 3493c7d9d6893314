/*
 * Sends the two join-approval requests for TeamApprovalContract, a paged list query and a reject
 * call, each posting the given DTO. Each request is tagged with the view's network tag, so it is
 * tied to that view. A Gson TypeToken fixes the type the response is parsed into, and both
 * outcomes are handed back to the view.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

public class TeamApprovalPresenter extends BasePresenterImpl<TeamApprovalContract.View> implements TeamApprovalContract.Presenter {

    @Override
    public void teamApprovalList(TeamApprovalListDTO data) {

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<TeamApprovalListVO>>>() {
        }.getType(), (request, response) ->
                mView.onTeamApprovalListSuccess(response.getData())
        ).onFailure((failure) -> mView.onTeamApprovalListFailure(failure.getMsg())
        ).url("https://api.shop-service.example/api-org/api/teamApply/queryPage/team").post(data);


    }

    @Override
    public void teamReject(TeamApprovalRejectDTO data) {

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (request, response) ->
                mView.onTeamApprovalRejectSuccess((Boolean) response.getData(),response.getMessage())
        ).onFailure((failure) -> mView.onTeamApprovalRejectFailure(failure.getMsg())
        ).url("https://api.shop-service.example/api-org/api/teamApply/reject").post(data);


    }

}
