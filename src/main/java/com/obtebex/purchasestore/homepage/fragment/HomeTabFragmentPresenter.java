/*
 * Fetches data for the home tab from the mall and business HTTP endpoints and hands each result
 * back to the view through a matching callback. Every method follows the same sequence: build a
 * request tagged with the view's network tag, give it a Gson TypeToken for the expected Response
 * wrapper, attach the success and failure handlers, optionally show progress, and finally set the
 * URL and send it with post or get. The view passed in as mView is the only shared state, so it
 * must be attached before any request method runs.
 */
package com.obtebex.purchasestore.homepage.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.AppUtils;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.obtebex.purchasestore.homepage.bean.HomeBannerDTO;
import com.obtebex.purchasestore.homepage.bean.HomeBannerVO;
import com.obtebex.purchasestore.homepage.bean.HomeShopZoneDTO;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

/**
 * @description: 首页 tab 页面
 */
public class HomeTabFragmentPresenter extends BasePresenterImpl<HomeTabFragmentContract.View> implements HomeTabFragmentContract.Presenter {


    @Override
    public void requestHomeShopZoneList(boolean isShowProgress) {
        // The anonymous TypeToken subclass keeps the full generic type, such as
        // Response<List<HomeShopZoneDTO>>, at runtime so the response can be parsed into it. The
        // success lambda forwards only response.getData(), not the wrapper.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomeShopZoneDTO>>>() {
                }.getType(),
                (request1, response) -> mView.requestHomeShopZoneListSuccess(response.getData()));
        // Failure sends no details to the view. The view only learns that the request did not
        // succeed.
        request.onFailure(failure -> {
            mView.requestHomeShopZoneListFailure();
        });
        // Progress is shown only when the caller asks for it, for example false for a background
        // refresh. It is set before the request is sent.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop.example/api-mall/api/shopZone/queryIndustryList");
        // An empty Object is sent as the body, so this endpoint receives no filter fields. Sending
        // is always the last step, after the callbacks and options are attached.
        request.post(new Object());
    }

    @Override
    public void requestHomeActivityGoodList(SearchGoodRequestDTO requestDTO, boolean isShowProgress) {
        // Uses the same paged search wrapper as the load-more, party and zone requests, so all of
        // them return PageVO<SearchGoodResponseDTO>.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(),
                (request1, response) -> mView.requestHomeActivityGoodListSuccess(response.getData()));
        request.onFailure(failure -> {
            mView.requestHomeActivityGoodListFailure();
        });
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // The login state picks the endpoint. A logged-in user gets shopSearch and a guest gets
        // shopSearchNoLogin. The same requestDTO body is sent in both cases.
        if(AppUtils.isLogin())
            request.url("https://api.shop.example/api-mall/api/noToken/shopSearch");
        else
            request.url("https://api.shop.example/api-mall/api/noToken/shopSearchNoLogin");
        request.post(requestDTO);
    }


    @Override
    public void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO requestDTO, boolean isShowProgress) {
        // Paging is driven entirely by requestDTO. This method does not track pages itself.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(),
                (request1, response) -> mView.requestHomeBottomGoodListByLoadMoreSuccess(response.getData()));
        request.onFailure(failure -> {
            mView.requestHomeBottomGoodListByLoadMoreFailure();
        });
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop.example/api-mall/api/noToken/homeSearch");
        request.post(requestDTO);
    }

    @Override
    public void requestHomeSingleActivityGoodListByLoadMore(SearchGoodRequestDTO requestDTO, boolean isShowProgress) {
        // Results and failures go to the same requestHomeActivityGoodList callbacks as
        // requestHomeActivityGoodList, so the view handles both through a single path. The
        // endpoint is the one requestPartyData uses.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(),
                (request1, response) -> mView.requestHomeActivityGoodListSuccess(response.getData()));
        request.onFailure(failure -> {
            mView.requestHomeActivityGoodListFailure();
        });
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop.example/api-mall/api/noToken/homeIndustrySearch");
        request.post(requestDTO);
    }

    @Override
    public void requestHomeBanner(HomeBannerDTO querDTO, boolean isShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<HomeBannerVO>>>() {
                }.getType(),
                (request1, response) -> mView.requestHomeBannerSuccess(response.getData()));
        // On failure the success callback receives null instead of a separate failure callback.
        // requestHomeBannerSuccess must therefore treat null as a failed or empty load.
        request.onFailure(failure -> {
            mView.requestHomeBannerSuccess(null);
        });
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop.example/api-mall/api/banner/queryPage");
        request.post(querDTO);
    }

    @Override
    public void requestPartyData(SearchGoodRequestDTO querDTO, boolean isShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(),
                (request1, response) -> mView.requestPartyDataSuccess(response.getData()));
        // Same as the banner request: a failure arrives as requestPartyDataSuccess(null), so the
        // view must handle null data.
        request.onFailure(failure -> {
            mView.requestPartyDataSuccess(null);
        });
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop.example/api-mall/api/noToken/homeIndustrySearch");
        request.post(querDTO);
    }

    @Override
    public void requestServiceZcReceiver() {
        // Built as one chain with progress always shown and no failure handler. When this request
        // fails, no view callback runs at all.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ServiceZCReceiveBean>>() {
                }.getType(),
                (request1, response) -> mView.requestServiceZcReceiverSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-business/api/imReceiver/getZcReceiver").get();
    }

    @Override
    public void requestCreateRoom(CreateSessionDTO query) {
        // Sends the session query as a POST. The endpoint either returns an existing room or
        // creates a new one, and the result is delivered as CreateSessionBean.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreateSessionBean>>() {
                }.getType(),
                (request1, response) -> mView.onCreateSessionSuccess(response.getData()))
                .onFailure(failure -> {
                    // Unlike most failure handlers here, this one passes the failure message on so
                    // the view can display it.
                    mView.onCreateSessionFailure(failure.getMsg());
                })
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-business/api/imRoom/getOrCreateRoom").post(query);
    }



    /**
     * 采赊贷
     */
    @Override
    public void requestPurchaseCreditPeriodDetails() {
        // A parameterless GET with progress always shown.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseCreditPeriodDetailsVO>>() {
                }.getType(),
                (request1, response) -> mView.requestPurchaseCreditPeriodDetailsSuccess(response.getData()))
                .onFailure(failure -> {
                    // Failure is reported as success with null, so the view cannot tell a failed
                    // request from empty data without checking for null.
                    mView.requestPurchaseCreditPeriodDetailsSuccess(null);
                })
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-business/api/purchaseCreditPeriod/details").get();
    }

    @Override
    public void requestOfficeZoneGoods(SearchGoodRequestDTO querDTO, boolean isShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(),
                (request1, response) -> mView.requestOfficeZoneGoodsSuccess(response.getData()));
        request.onFailure(failure -> {
            mView.requestOfficeZoneGoodsFailure();
        });
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // Identical to requestSafetyZoneGoods except for the trailing path segment, 1 here and 0
        // there, and the view callbacks each one reports to.
        request.url("https://api.shop.example/api-mall/api/noToken/shopZoneGoods/1");
        request.post(querDTO);
    }

    @Override
    public void requestSafetyZoneGoods(SearchGoodRequestDTO querDTO, boolean isShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(),
                (request1, response) -> mView.requestSafetyZoneGoodsSuccess(response.getData()));
        request.onFailure(failure -> {
            mView.requestSafetyZoneGoodsFailure();
        });
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // Path segment 0 picks this zone. The request body and paging come unchanged from querDTO.
        request.url("https://api.shop.example/api-mall/api/noToken/shopZoneGoods/0");
        request.post(querDTO);
    }

}
