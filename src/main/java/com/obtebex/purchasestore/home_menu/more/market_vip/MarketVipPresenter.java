/*
 * Sends the market VIP screen's network calls through HttpClient and passes each decoded response
 * to the attached view. Every method builds a request tagged with the view's network tag, a Gson
 * TypeToken for the expected Response payload, and a success callback that forwards the payload to
 * one matching view method. Only the member-info and current-team queries show a progress dialog
 * and handle failure, by calling their success callback with null; the other calls here set no
 * failure handler.
 */
package com.obtebex.purchasestore.home_menu.more.market_vip;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.model.result.CurrentTeamVO;
import com.obtebex.purchasestore.home_menu.more.version_scheme.VersionSchemeDTO;

public class MarketVipPresenter extends BasePresenterImpl<MarketVipContract.View> implements MarketVipContract.Presenter {

    @Override
    public void requestApplyVersion(String tag, VersionSchemeDTO dto) {
        // mView must be attached before any call, since the tag, and for some requests the
        // context, are read from it while the request is built.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(), (ss, response) -> {
            // The response is read as a Boolean, missing data counting as false; the tag is echoed
            // so the view knows which version apply answered.
            mView.requestApplyVersionSuccess(Boolean.TRUE.equals(response.getData()), tag);
        })
                .url("https://api.shop-service.example/api-business/api/purchaseManage/applySolutionVersion")
                .post(dto);
    }

    @Override
    public void requestMarketVipData(String data) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<MarketVipVO>>() {
                }.getType(), (ss, response) -> {
                    // Failure also lands in this callback with null, so the view must treat a null
                    // MarketVipVO as no data.
                    mView.requestMarketVipInfoSuccess(response.getData());
                })
                .onFailure(failure -> mView.requestMarketVipInfoSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.shop-service.example/api-business/api/platformMallSupplierManage/queryMemberInfo")
                .get(data);
    }

    @Override
    public void requesVipVersion(OpenMacketVipDTO data, String money) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(), (s, response) -> {
                    // The money argument is not sent; it is only echoed back so the view can use
                    // it once the open request returns.
                    mView.requestApplyOpenSuccess(response.getData(), money);
                })

                .url("https://api.shop-service.example/api-business/api/platformMallSupplierManage/open")
                .post(data);
    }

    @Override
    public void requesOpenVipPay(OpenVipPayDTO data) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(), (s, response) -> {
                    mView.requestOpenVipPaySuccess(response.getData());
                })
                .url("https://api.shop-service.example/api-business/api/supplierMemPay/pay/payRequestMember")
                .post(data);
    }

    /**
     * 请求当前单位信息
     */
    @Override
    public void requestCurrentTeamData() {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CurrentTeamVO>>() {
                }.getType(), (s, response) -> {
                    mView.requestCurrentTeamDataSuccess(response.getData());
                })
                .onFailure(failure -> mView.requestCurrentTeamDataSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.shop-service.example/api-org/api/userCurrentTeam/queryInfo")
                .get();
    }

    @Override
    public void requesApplyMallVip() {
        // The apply request carries no fields; an empty object is posted as the body.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(), (s, response) -> {
            // The Boolean is passed through as is and may be null, unlike the version apply call,
            // which maps null to false.
            mView.requesApplyMallVipSuccess(response.getData());
        })
                .url("https://api.shop-service.example/api-business/api/platformMallSupplierManage/apply")
                .post(new Object());
    }

    @Override
    public void requesIsAgreement(IsAgreementDTO dto, int Azkey) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(), (s, response) -> {
            // Azkey is echoed back with the result so the view knows which agreement request
            // answered.
            mView.requesIsAgreementSuccess(response.getData(), Azkey);
        })
                .url("https://api.shop-service.example/api-business/api/purchaseManage/agreement")
                .post(dto);
    }

    @Override
    public void updateBusinessType() {
        // The business type value sent is always the fixed string "2"; nothing from the caller
        // goes into the body.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(), (s, response) -> {
                    mView.requestupdateBusinessTypeSuccess(response.getData());
                })
                .url("https://api.shop-service.example/api-org/api/team/updateBusinessType")
                .post(new UpdateBusinessTypeDTO("2"));
    }

    @Override
    public void AddSvip() {
        // The body is built from the team_id and company_id stored in MMKV, each an empty string
        // if not yet saved, plus the fixed value "3".
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(), (s, response) -> {
                    mView.requestAddSvipSuccess(response.getData());
                })
                .url("https://api.shop-service.example/api-business/api/platformMallSupplierManage/addSVIP")
                .post(new AddSvipDTO(MMKVUtils.getData("team_id", ""), MMKVUtils.getData("company_id", ""), "3"));

    }
}
