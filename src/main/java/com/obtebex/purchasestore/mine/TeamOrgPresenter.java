/*
 * Presenter for the team organisation screen that issues two requests through HttpClient, tagged
 * with the view's net tag. orgTreeList GETs the organisation tree and hands the list, or the
 * failure message, back to the view. orgTreeUserList POSTs the given OrgUserDTO as the body and
 * passes the paged user result to the view.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.mine.bean.OrgUserDTO;

import java.util.List;

public class TeamOrgPresenter extends BasePresenterImpl<TeamOrgContract.View> implements TeamOrgContract.Presenter {

    @Override
    public void orgTreeList() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<TeamOrgVO>>>() {
                }.getType(),
                (Request request, Response<List<TeamOrgVO>> response) -> {
                    // getData() is forwarded unchanged, so the view must cope with a null or empty
                    // list.
                    mView.onOrgListSuccess(response.getData());
                })
                .onFailure(httpFailure -> mView.onOrgListFailure(httpFailure.getMsg()))
                .url("https://api.purchase.example/api-org/api/org/queryTree")
                .get();
    }

    @Override
    public void orgTreeUserList(OrgUserDTO request) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<TeamOrgUserVO>>>() {
                }.getType(),
                (Request requests, Response<PageVO<TeamOrgUserVO>> response) -> {
                    // The failure handler below is empty, so on error the view gets no callback at
                    // all from this request.
                    mView.onOrgUserListSuccess(response.getData());
                })
                .onFailure(httpFailure -> {
                })
                .url("https://api.purchase.example/api-org/api/teamUserInfo/queryPage/org")
                .post(request);
    }
}
