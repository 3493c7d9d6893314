/*
 * Presenter for the credit payment page. It fetches credit status, credit period details,
 * organisation certification details, team-creation status and team lists, each through one
 * HttpClient request whose parsed payload goes to a matching view callback. Most failures are
 * reported by calling the same success callback with null. The team list call instead picks its
 * endpoint from a stored login flag.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;

import java.util.List;

public class CreditPaymentPresenter extends BasePresenterImpl<CreditPaymentContract.View> implements CreditPaymentContract.Presenter {
    @Override
    public void requestQueryCredit() {
        // Runs silently, with no progress dialog; a failure reaches the view as null.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<QueryCreditBean>>() {
                }.getType(), (request, response) -> mView.requestQueryCreditSuccess(response.getData()))
                .onFailure(httpFailure -> mView.requestQueryCreditSuccess(null))
                .url("https://api.purchase-platform.example/api-business/api/purchaseCreditPeriod/queryCredit")
                .get();
    }

    @Override
    public void requestPurchaseCreditPeriodDetails() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseCreditPeriodDetailsVO>>() {
                }.getType(), (request, response) -> mView.requestPurchaseCreditPeriodDetailsSuccess(response.getData()))
                .onFailure(httpFailure -> mView.requestPurchaseCreditPeriodDetailsSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.purchase-platform.example/api-business/api/purchaseCreditPeriod/details")
                .get();
    }

    @Override
    public void requestQueryDetails(String id) {
        // The id is handed to get(id) rather than set as a named parameter. A failure arrives as
        // null through the success callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<QueryCertificationDetails>>() {
                }.getType(), (request, response) -> {
                    mView.requestQueryDetailsSuccess(response.getData());
                })
                .onFailure(httpFailure -> mView.requestQueryDetailsSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.purchase-platform.example/api-certification/api/certification/orgCertificationInfo/queryDetails")
                .get(id);
    }

    @Override
    public void requestIsCreatedTeam() {
        // Because a failure passes null, the view can receive three states: true, false or null
        // for an unknown result.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) -> {
                    mView.requestIsCreatedTeamSuccess(response.getData());
                })
                .onFailure(httpFailure -> mView.requestIsCreatedTeamSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.purchase-platform.example/api-org/api/team/isCreatedTeam")
                .get();
    }

    @Override
    public void requestMultiTeamData() {
        // The flag is re-read from MMKV on every call and defaults to the empty string. Only the
        // value "1" selects getPersonOrCompany; "" or any other value selects multiTeamInfo.
        String loginWay = MMKVUtils.getData("login_way", "");
        // An empty Object is posted as the body. No failure handler is attached, so on error the
        // view gets no callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<TeamInfoBean>>>() {
                }.getType(), (request, response) -> mView.requestMultiTeamDataSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url(!"1".equals(loginWay) ? "https://api.purchase-platform.example/api-org/api/teamUserInfo/multiTeamInfo"
                        : "https://api.purchase-platform.example/api-org/api/teamUserInfo/getPersonOrCompany")
                .post(new Object());
    }
}
