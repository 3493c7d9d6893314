/*
 * Sends the invitation page query for either request type and passes the parsed page, or the
 * failure message, back to the view. Both overloads build the same request and differ only in the
 * body object they post.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

public class TeamInvitePresenter extends BasePresenterImpl<TeamInviteContract.View> implements TeamInviteContract.Presenter {

    @Override
    public void teamInviteList(TeamApprovalListDTO dto) {
        // The TypeToken keeps the nested generic type, so the response parses as a Response
        // holding a PageVO of TeamInviteListVO. response.getData() is passed to the view as is,
        // which is why onTeamInviteListSuccess checks it for null.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<PageVO<TeamInviteListVO>>>() {
                        }.getType(), (request, response) ->
                        mView.onTeamInviteListSuccess(response.getData()))
                .onFailure(failure -> mView.onTeamInviteListFailure(failure.getMsg()))
                .url("https://api.purchase-store.example/api-org/api/teamInvite/queryPage/team")
                .post(dto);

    }

    @Override
    public void teamInviteList(TeamApprovalList2DTO dto) {
        // Same request as the overload above, with the other request type posted as the body.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<PageVO<TeamInviteListVO>>>() {
                        }.getType(), (request, response) ->
                        mView.onTeamInviteListSuccess(response.getData()))
                .onFailure(failure -> mView.onTeamInviteListFailure(failure.getMsg()))
                .url("https://api.purchase-store.example/api-org/api/teamInvite/queryPage/team")
                .post(dto);
    }
}
