/*
 * Presenter for the version-scheme screen that turns each contract request into one HTTP call
 * through HttpClient and hands the decoded payload to the matching View callback. Each method
 * builds a Gson TypeToken for Response<T>, so the response is parsed into the right generic type.
 * Requests are tagged with the view's net tag. Only requestCurrentTeamData registers a failure
 * handler. Progress is shown for the team query, the buy call and the solution-info update.
 */
package com.obtebex.purchasestore.home_menu.more.version_scheme;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.model.result.CurrentTeamVO;
import com.obtebex.purchasestore.home_menu.more.market_vip.UpdateBusinessTypeDTO;

import java.lang.reflect.Type;

public class VersionSchemePresenter extends BasePresenterImpl<VersionSchemeContract.View>
        implements VersionSchemeContract.Presenter {

    @Override
    public void requestApplyVersion(String message, VersionSchemeDTO dto) {
        // The anonymous TypeToken subclass keeps the generic argument Response<Boolean> at
        // runtime; a plain Class object would lose it.
        Type type = new TypeToken<Response<Boolean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // Boolean.TRUE.equals turns a null or false payload into false, so the view always
            // gets a primitive. The caller's message is passed straight through.
            mView.requestApplyVersionSuccess(Boolean.TRUE.equals(response.getData()), message);
        }).url("https://api.purchase-platform.example/api-business/api/purchaseManage/applySolutionVersion").post(dto);

    }

    @Override
    public void requestCurrentTeamData() {
        Type type = new TypeToken<Response<CurrentTeamVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
                    mView.requestCurrentTeamDataSuccess(response.getData());
                }).onFailure(failure -> {
                    // On failure the same success callback gets null, so the view handles the
                    // empty and failed cases in one place.
                    mView.requestCurrentTeamDataSuccess(null);
                })
                .showProgress(mView.getContext())
                .url("https://api.purchase-platform.example/api-org/api/userCurrentTeam/queryInfo").get();
    }

    @Override
    public void requesPurchaseMemberBuyRecordBuy(BuyDTO dto) {
        Type type = new TypeToken<Response<String>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // The String payload is forwarded as is and may be null; the view decides what to
            // show.
            mView.requespurchaseMemberBuyRecordSuccess(response.getData());
        }).url("https://api.purchase-platform.example/api-business/api/purchaseMemberBuyRecord/buy").showProgress(mView.getContext()).post(dto);
    }

    @Override
    public void requesUpdateSolutionInfo(CheckVersionDTO dto) {
        Type type = new TypeToken<Response<Boolean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
                    // The Boolean payload is forwarded without unboxing, so the view receives null
                    // when the server sends no data.
                    mView.requestUpdateSolutionInfoSuccess(response.getData());
                }).url("https://api.purchase-platform.example/api-org/api/team/updateSolutionInfo")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void updateBusinessType() {
        Type type = new TypeToken<Response<Boolean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
                    mView.requestupdateBusinessTypeSuccess(response.getData());
                }).url("https://api.purchase-platform.example/api-org/api/team/updateBusinessType")
                .post(new UpdateBusinessTypeDTO("2"));
    }
}
