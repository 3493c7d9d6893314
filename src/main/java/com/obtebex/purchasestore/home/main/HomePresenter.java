/*
 * Sends the home screen's network requests through HttpClient and returns the parsed payloads to
 * the attached view. For room info, the payload goes to a listener passed in by the caller
 * instead. Each method builds one request from a Gson TypeToken for the Response payload, a
 * success callback, and an optional failure handler and progress display, then sends it with get
 * or post. Several requests report failure by calling the same success method with null, so those
 * view methods must accept null data. This class holds no state beyond the view it inherits.
 */
package com.obtebex.purchasestore.home.main;

import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.model.DictBean;
import com.obtebex.purchasestore.home.model.request.CheckAppUpdateDTO;
import com.obtebex.purchasestore.home.model.result.CheckAppVersionVO;
import com.obtebex.purchasestore.home.model.result.CurrentTeamVO;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.obtebex.purchasestore.home.model.result.RoomInfoVO;
import com.obtebex.purchasestore.home.model.result.TeamUserInfoVO;
import com.obtebex.purchasestore.home.model.result.UnreadMsgAllVO;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;

import java.util.List;

public class HomePresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {


    @Override
    public void requestCurrentTeamData() {
        // The view gets requestCurrentTeamDataSuccess on both outcomes, with null on failure, and
        // a progress indicator is shown on the view's context while the request runs.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CurrentTeamVO>>() {
        }.getType(), (request, response) -> {
            mView.requestCurrentTeamDataSuccess(response.getData());
        }).onFailure(failure -> mView.requestCurrentTeamDataSuccess(null)).showProgress(mView.getContext())
        .url("https://api.purchase-platform.example/api-org/api/userCurrentTeam/queryInfo").get();
    }

    @Override
    public void requestMultiTeamData() {
        // The stored login_way decides which endpoint is called below; when nothing is stored the
        // default is the empty string.
        String data = MMKVUtils.getData("login_way", "");
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<TeamInfoBean>>>() {
        }.getType(), (request, response) -> {
            mView.requestMultiTeamDataSuccess(response.getData());
        })
                .showProgress(mView.getContext())
                .url("https://api.purchase-platform.example/api-org/api" + (!"1".equals(data) ? "/teamUserInfo/multiTeamInfo" : "/teamUserInfo/getPersonOrCompany"))
                .post(new Object());
    }

    @Override
    public void requestTeamUserInfo(String teamId) {
        // teamId is handed to get as the request argument; no failure handler or progress display
        // is attached here.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<TeamUserInfoVO>>() {
        }.getType(), (request, response) -> {
            mView.requestTeamUserInfoSuccess(response.getData());
        }).url("https://api.purchase-platform.example/api-org/api/teamUserInfo/queryInfo").get(teamId);
    }

    @Override
    public void requestChangeTeam(String id) {
        // The untyped request form is used because only success matters; requestChangeTeamSuccess
        // receives no data.
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestChangeTeamSuccess())
                .showProgress(mView.getContext()).url("https://api.purchase-platform.example/api-org/api/userCurrentTeam/change").get(id);
    }

    @Override
    public void checkAppUpdate() {
        // Posts a newly constructed CheckAppUpdateDTO; the reply is the CheckAppVersionVO type
        // that UpdateDialog reads for push type, version and content.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CheckAppVersionVO>>() {
        }.getType(), (request, response) -> mView.checkAppUpdateSuccess(response.getData()))
                .url("https://api.purchase-platform.example/api-manage/api/manage/sysVersion/queryVersion").post(new CheckAppUpdateDTO());
    }

    @Override
    public void requestUnreadMsg(boolean ifShowBadeg) {
        // ifShowBadeg is never sent to the server; the closure keeps it and returns it unchanged
        // to the view together with the unread totals.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<UnreadMsgAllVO.DataBean>>() {
        }.getType(), (request, response) -> {
            mView.requestUnreadMsgSuccess(response.getData(), ifShowBadeg);
        }).url("https://api.purchase-platform.example/api-manage/api/manage/msg/queryTotal").post(new Object());
    }

    @Override
    public void requestRoomIndoData(List<String> data, OnChatListDataListener listener) {

        // The caller's listener gets true with the room list on success, or false with null on
        // failure; the string list is posted as the request body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<RoomInfoVO>>>() {
        }.getType(), (request, response) -> {
            listener.Success(true, response.getData());
        }).onFailure(failure -> listener.Success(false, null))
        .url("https://api.purchase-platform.example/api-business/api/imRoom/getRoomInfo").post(data);
    }

    @Override
    public void requestRongToken(boolean needLoginRc) {
        // needLoginRc is only echoed back to requestRongTokenSuccess alongside the token string.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (request, response) -> mView.requestRongTokenSuccess(needLoginRc,response.getData()))
                .url("https://api.purchase-platform.example/api-org/api/userRcRel/queryRcToken")
                .get();
    }

    @Override
    public void requestPurchaseCreditPeriodDetails() {
        // On failure the view gets requestPurchaseCreditPeriodDetailsSuccess with null, and
        // progress is shown while the request runs.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseCreditPeriodDetailsVO>>() {
        }.getType(), (request, response) -> mView.requestPurchaseCreditPeriodDetailsSuccess(response.getData()))
                .onFailure(failure -> mView.requestPurchaseCreditPeriodDetailsSuccess(null))
                .showProgress(mView.getContext()).url("https://api.purchase-platform.example/api-business/api/purchaseCreditPeriod/details").get();
    }

    @Override
    public void requestCartNum() {
        // The whole ShoppingCartBean list is posted for with an empty body and passed to
        // onRequestListSuccess, or null on failure.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ShoppingCartBean>>>() {
        }.getType(), (request, response) -> {
            mView.onRequestListSuccess(response.getData());
        }).onFailure(failure -> mView.onRequestListSuccess(null))
                .url("https://api.purchase-platform.example/api-shop-goods/api/shopGoodCart/v1/queryList").post(new Object());
    }

    @Override
    public void requestSysCict() {
        // The system dictionary list goes to onRequestDictListSuccess, or null on failure, with no
        // progress shown.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DictBean>>>() {
        }.getType(), (request, response) -> mView.onRequestDictListSuccess(response.getData())).onFailure(failure -> mView.onRequestDictListSuccess(null))
                .url("https://api.purchase-platform.example/api-dict/api/dict/system").get();
    }

}
