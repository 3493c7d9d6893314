/*
 * Issues the home screen's network requests, one per contract method. Each method builds a request
 * with a TypeToken response type and success and failure handlers, optionally shows a progress
 * dialog, then sends a GET or POST. Every method returns early when no view is attached, because
 * the view supplies the net tag and context. The methods differ in how they report null data and
 * failures, as noted at each one.
 */
package com.obtebex.purchasestore.homepage.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.callback.OnSuccessListener;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.obtebex.purchasestore.homepage.bean.HomeShopListResponseDTO;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;
import com.obtebex.purchasestore.search_good.bean.HistorySearchRecordResponseDTO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragmentPresenter extends BasePresenterImpl<HomeFragmentContract.View> implements HomeFragmentContract.Presenter {

    @Override
    public void requestShopList(boolean show) {
        // Without a view there is no net tag or context to build the request from, so nothing is
        // sent.
        if (mView == null) return;
        // The anonymous TypeToken subclass keeps the generic argument, so the reply can be parsed
        // as Response<List<HomeShopListResponseDTO>>.
        Type type = new TypeToken<Response<List<HomeShopListResponseDTO>>>() {
        }.getType();
        Request<List<HomeShopListResponseDTO>> request = new Request<>(mView.getNetTag(), type);
        request.url("https://api.store.example/api-mall/api/noToken/queryAppFloorTags")
                .onSuccess(new OnSuccessListener<Response<List<HomeShopListResponseDTO>>>() {
                    @Override
                    public void onSuccess(Request request, Response<List<HomeShopListResponseDTO>> response) {
                        // A null response or null data produces no callback at all;
                        // onQueryShopListFailure fires only from the failure handler.
                        if (mView != null && response != null && response.getData() != null) {
                            mView.onQueryShopListSuccess(response.getData());
                        }

                    }
                })
                .onFailure((failure) -> {
                    // 网络请求失败
                    if (mView != null) {
                        mView.onQueryShopListFailure();
                    }
                });
        // Progress is shown only when the caller asks for it and the view can supply a context.
        if (show && mView.getContext() != null) {
            request.showProgress(mView.getContext());
        }
        // The request carries no parameters, so an empty Object is posted as the body.
        request.post(new Object());
    }

    @Override
    public void requestAllTree(boolean show) {
        if (mView == null) return;
        Type type = new TypeToken<Response<List<HomeClassBean>>>() {
        }.getType();
        Request<List<HomeClassBean>> request = new Request<>(mView.getNetTag(), type);
        request.url("https://api.store.example/api-mall/api/noToken/queryAllTree")
                .onSuccess(new OnSuccessListener<Response<List<HomeClassBean>>>() {
                    @Override
                    public void onSuccess(Request request, Response<List<HomeClassBean>> response) {

                        // Unlike requestShopList, a successful reply without data is routed to
                        // onQueryAllTreeFailure.
                        if (mView != null && response != null && response.getData() != null) {
                            mView.onQueryAllTreeSuccess(response.getData());
                        } else if (mView != null) {
                            mView.onQueryAllTreeFailure();
                        }
                    }
                })
                .onFailure((failure) -> {
                    // 网络请求失败
                    if (mView != null) {
                        mView.onQueryAllTreeFailure();
                    }
                });
        if (show && mView.getContext() != null) {
            request.showProgress(mView.getContext());
        }
        request.get();
    }

    @Override
    public void requestPurchaseCreditPeriodDetails() {
        if (mView == null) return;
        // The success handler is given to HttpClient.request. The chain then adds failure
        // handling, a progress dialog that is always shown here, the URL and the GET.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseCreditPeriodDetailsVO>>() {
                }.getType(), (Request request, Response<PurchaseCreditPeriodDetailsVO> response) -> {
                    mView.onQueryCreditDetailSuccess(response.getData());
                })
                .onFailure((failure -> {
                    // A failure is reported as onQueryCreditDetailSuccess(null), so the view's
                    // null branch covers both errors and missing data.
                    mView.onQueryCreditDetailSuccess(null);
                }))
                .showProgress(mView.getContext())
                .url("https://api.store.example/api-business/api/purchaseCreditPeriod/details")
                .get();
    }

    @Override
    public void requestServiceZcReceiver() {
        if (mView == null) return;
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ServiceZCReceiveBean>>() {
                }.getType(), (Request request, Response<ServiceZCReceiveBean> response) -> {
                    // No failure handler is attached, so a failed request reaches the view through
                    // no callback.
                    mView.requestServiceZcReceiverSuccess(response.getData());
                })
                .showProgress(mView.getContext())
                .url("https://api.store.example/api-business/api/imReceiver/getZcReceiver")
                .get();
    }

    @Override
    public void requestCreateRoom(CreateSessionDTO dto) {
        if (mView == null) return;
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreateSessionBean>>() {
                }.getType(), (Request request, Response<CreateSessionBean> response) -> {
                    mView.onCreateSessionSuccess(response.getData());
                })
                .onFailure((failure) -> {
                    // The network layer's failure message is passed through unchanged.
                    mView.onCreateSessionFailure(failure.getMsg());
                })
                .showProgress(mView.getContext())
                .url("https://api.store.example/api-business/api/imRoom/getOrCreateRoom")
                .post(dto);
    }

    @Override
    public void requestIsPartner() {
        if (mView == null) return;
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (Request request, Response<Boolean> response) -> {
                    // Boolean.TRUE.equals maps both false and null data to false.
                    mView.onGetIsPartnerSuccess(Boolean.TRUE.equals(response.getData()));
                })
                .onFailure((failure) -> {
                    // 失败也按非合作商处理
                    if (mView != null) {
                        mView.onGetIsPartnerSuccess(false);
                    }
                })
                .showProgress(mView.getContext())
                .url("https://api.store.example/api-business/api/partnerApplication/isPartner")
                .get();
    }

    @Override
    public void requestHotSearchRecord() {
        if (mView == null) return;
        Map<String, Object> paramsMap = new HashMap<>();
        // platformType 1 is the only body field; no paging fields are sent.
        paramsMap.put("platformType", 1);
        // This is the only request in this class that never shows a progress dialog.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<HistorySearchRecordResponseDTO>>>() {
                }.getType(), (Request request, Response<PageVO<HistorySearchRecordResponseDTO>> response) -> {
                    mView.onHotSearchRecordSuccess(response.getData());
                })
                .onFailure((failure -> {
                    mView.onHotSearchRecordFailure();
                }))
                .url("https://api.store.example/api-mall/api/mallSearchKeyword/queryPage")
                .post(paramsMap);
    }
}
