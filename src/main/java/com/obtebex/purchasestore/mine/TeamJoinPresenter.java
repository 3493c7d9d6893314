/*
 * Implements the team-join presenter by turning each request into one HttpClient call tagged with
 * the view's net tag. Each call passes a Gson TypeToken, so the nested generic response type
 * survives erasure. It unwraps response.getData() and forwards it, or the failure message, to the
 * matching View callback. mView must be attached before any of these methods run. Only
 * requestMultiTeamData shows a progress indicator.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.fragment.mine.credit.CompanyListDTO;

import java.util.List;

public class TeamJoinPresenter extends BasePresenterImpl<TeamJoinContract.View>
        implements TeamJoinContract.Presenter {

    @Override
    public void teamDataList(CompanyListDTO companyListDTO) {
        // The given CompanyListDTO is posted unchanged as the request body, and the response is
        // read as a page of TeamAllDataVO.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<TeamAllDataVO>>>() {
                }.getType(),
                (request, response) -> mView.onTeamDataListSuccess(response.getData()))
                .onFailure(httpFailure -> mView.onTeamDataListFailure(httpFailure.getMsg()))
                .url("https://api.purchase-store.example/api-org/api/org/company/queryPage")
                .post(companyListDTO);
    }

    @Override
    public void teamJoinRequestList(CompanyListDTO companyListDTO) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<TeamJoinRequestVO>>>() {
                }.getType(),
                (request, response) -> mView.onTeamJoinRequestListSuccess(response.getData()))
                .onFailure(httpFailure -> mView.onTeamJoinRequestListFailure(httpFailure.getMsg()))
                .url("https://api.purchase-store.example/api-org/api/teamApply/queryPage/user")
                .post(companyListDTO);
    }

    @Override
    public void teamCompanyJoinRequestList(CompanyListDTO companyListDTO) {
        // Same shape as teamJoinRequestList, but results and errors go to the company-side
        // callbacks, so the View can tell the two lists apart.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<TeamJoinRequestVO>>>() {
                }.getType(),
                (request, response) -> mView.onTeamCompanyJoinRequestListSuccess(response.getData()))
                .onFailure(httpFailure -> mView.onTeamCompanyJoinRequestListFailure(httpFailure.getMsg()))
                .url("https://api.purchase-store.example/api-org/api/teamApply/queryPage/user")
                .post(companyListDTO);
    }

    /**
     * Unlike the paged calls, it takes no filter, posts a new Object as the body, and expects a
     * plain list of TeamInfoBean rather than a PageVO.
     */
    @Override
    public void requestMultiTeamData() {
        // A failure ends the search chain through onTeamDataListFailure. A progress indicator is
        // shown while the request runs.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<TeamInfoBean>>>() {}.getType(),
                (request, response) -> mView.requestMultiTeamDataSuccess(response.getData()))
                .onFailure(httpFailure -> mView.onTeamDataListFailure(httpFailure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.purchase-store.example/api-org/api/teamUserInfo/multiTeamInfo")
                .post(new Object());
    }

}
