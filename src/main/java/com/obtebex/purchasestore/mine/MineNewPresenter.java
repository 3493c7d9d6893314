/*
 * Implements the "mine" screen presenter by turning each contract method into one HttpClient
 * request against a fixed endpoint. Every request is tagged with mView.getNetTag(), parsed into
 * Response<T> through a Gson TypeToken, and on success hands response.getData() to the matching
 * View callback. Failure handling differs per method: some pass null or false to the success
 * callback, one forwards the failure message, and the rest set no failure handler, so the View
 * hears nothing. mView is dereferenced without a null check, so the View must be attached before
 * any request method runs.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.home.fragment.mine.fragment.BillVO;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.obtebex.purchasestore.mine.bean.EnterpriseMemberStatusBean;
import com.obtebex.purchasestore.mine.bean.MineGoodsRecordBean;
import com.obtebex.purchasestore.mine.bean.MineGoodsRequestBean;
import com.obtebex.purchasestore.mine.bean.PurchaseApplyCountSummaryBean;
import com.obtebex.purchasestore.mine.bean.PurchaseOrderNumBean;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;
import com.obtebex.purchasestore.pay_order.result.PayBenefitCardBean;

import java.util.List;

/**
 * 我的Presenter~
 *
 */
public class MineNewPresenter extends BasePresenterImpl<MineNewContract.View> implements MineNewContract.Presenter {

    @Override
    public void requestUserInfo() {
        // The anonymous TypeToken subclass keeps the generic type Response<UserInfoBean> at
        // runtime so the body can be parsed into it; no onFailure is set, so a failed call never
        // reaches the View.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<UserInfoBean>>() {
        }.getType(), (request, response) -> {
            mView.requestUserInfoSuccess(response.getData());
        }).url("https://api.mall.example/api-sso/api/user/getUserInfo").get();
    }

    @Override
    public void requestPurchaseOrderNum() {
        // On failure the success callback is called with null, so the View gets one call either
        // way and must treat null as no data.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseOrderNumBean>>() {
        }.getType(), (request, response) -> {
                    mView.requestPurchaseOrderNumSuccess(response.getData());
                }).onFailure((failure) -> mView.requestPurchaseOrderNumSuccess(null))
                .url("https://api.mall.example/api-shop-order/api/shopOrderInfo/queryOrderStatisticsNum").get();
    }

    @Override
    public void requestPurchaseApplyCountSummary() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseApplyCountSummaryBean>>() {
        }.getType(), (request, response) -> {
            mView.requestPurchaseApplyCountSummarySuccess(response.getData());
        }).onFailure(f -> mView.requestPurchaseApplyCountSummarySuccess(null))
                .url("https://api.mall.example/api-shop-order/api/purchaseApply/countSummary").get();
    }

    @Override
    public void requestPurchaseCreditPeriodDetails() {
        // Same null-on-failure fallback as the order count, and this request also calls
        // showProgress with the View's context.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseCreditPeriodDetailsVO>>() {
        }.getType(), (request, response) -> {
            mView.requestPurchaseCreditPeriodDetailsSuccess(response.getData());
        }).onFailure(f -> mView.requestPurchaseCreditPeriodDetailsSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-business/api/purchaseCreditPeriod/details").get();
    }

    @Override
    public void requestQueryPeriodsBill() {
        // The data is parsed as a List<BillVO>; on failure the View receives null, not an empty
        // list.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<BillVO>>>() {
        }.getType(), (request, response) -> {
            mView.requestQueryPeriodsBillSuccess(response.getData());
        }).onFailure(f -> mView.requestQueryPeriodsBillSuccess(null))
                .url("https://api.mall.example/api-order/api/billInfo/queryRecentBill").get();
    }

    @Override
    public void requestQueryGoodsList(String currentPage) {
        // Page size is fixed at "10" and both values are sent as strings in the POST body;
        // currentPage is passed through unchanged, so the caller keeps track of which page comes
        // next.
        MineGoodsRequestBean requestBean = new MineGoodsRequestBean();
        requestBean.setSize("10");
        requestBean.setCurrent(currentPage);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MineGoodsRecordBean>>() {
        }.getType(), (request, response) -> {
            mView.requestQueryyGoodsListSuccess(response.getData());
        }).onFailure((failure) -> mView.requestQueryyGoodsListSuccess(null))
                .url("https://api.mall.example/api-mall/api/spuViewRecord/queryPage").post(requestBean);
    }

    @Override
    public void requestMultiTeamData() {
        // Posts an empty Object as the body; the team list goes to the View, or null on failure.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<TeamInfoBean>>>() {
        }.getType(), (request, response) -> {
            mView.requestMultiTeamDataSuccess(response.getData());
        }).onFailure((failure) -> mView.requestMultiTeamDataSuccess(null))
                .url("https://api.mall.example/api-org/api/teamUserInfo/multiTeamInfo").post(new Object());
    }

    @Override
    public void requestChangeTeam(String id) {
        // No TypeToken is given, so the response body is not read; success alone triggers
        // requestChangeTeamSuccess, and on failure the View is not told. The team id is handed to
        // get(id).
        HttpClient.request(mView.getNetTag()).onSuccess((request, response) -> {
            mView.requestChangeTeamSuccess();
        }).showProgress(mView.getContext()).url("https://api.mall.example/api-org/api/userCurrentTeam/change").get(id);
    }

    @Override
    public void requestServiceZcReceiver() {
        // No failure handler is set, so requestServiceZcReceiverSuccess is called only when the
        // request succeeds.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<ServiceZCReceiveBean>>() {
                        }.getType(),
                        (request, response) -> {
                            mView.requestServiceZcReceiverSuccess(response.getData());
                        }).showProgress(mView.getContext())
                .url("https://api.mall.example/api-business/api/imReceiver/getZcReceiver").get();
    }

    @Override
    public void requestCreateRoom(CreateSessionDTO createSessionDTO) {
        // Unlike the other requests, failure goes to its own callback with f.getMsg(), so the View
        // can show the failure's message.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CreateSessionBean>>() {
                }.getType(), (request, response) -> mView.onCreateSessionSuccess(response.getData())
        ).onFailure(f -> mView.onCreateSessionFailure(f.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-business/api/imRoom/getOrCreateRoom").post(createSessionDTO);
    }

    @Override
    public void shopIsOpen() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (request, response) -> {
            // On failure the View gets false, the same value as a shop that is not open.
            mView.onQueryShopIsOpenSuccess(response.getData());
        }).onFailure(f -> mView.onQueryShopIsOpenSuccess(false))
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-business/api/shopMember/isOpen").get();
    }

    @Override
    public void requestBenefitCardPay() {
        // Posts an empty Object and sets no failure handler, so only a successful call reaches
        // requeBenefitCardPaySuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PayBenefitCardBean>>() {
        }.getType(), (request, response) -> {
            mView.requeBenefitCardPaySuccess(response.getData());
        }).url("https://api.mall.example/api-order/api/benefitCardDistribution/queryMyself").showProgress(mView.getContext()).post(new Object());
    }

    @Override
    public void requestEnterpriseMemberStatus() {
        // Neither progress nor failure handling is set; the View is called only on success, with
        // the response data.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<EnterpriseMemberStatusBean>>() {
                        }.getType(),
                        (request, response) -> {
                            mView.requestEnterpriseMemberStatusSuccess(response.getData());
                        })
                .url("https://api.mall.example/api-business/api/enterpriseMember/status").get();
    }
}
