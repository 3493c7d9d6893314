/*
 * Sends the search page's network calls for a view and hands each result back to that view. Every
 * method follows one pattern. It builds a Request through HttpClient, tagged with the view's net
 * tag, and registers a success lambda that forwards the response to the matching *Success method.
 * It registers a failure lambda that calls the matching *Failure method, optionally shows a
 * progress indicator and sets the endpoint. It then issues the request with post or get, after the
 * callbacks, progress flag and URL are in place.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.request.PageDTO;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.search_good.bean.FilterParamRequestDTO;
import com.obtebex.purchasestore.search_good.bean.FilterParamResponseDTO;
import com.obtebex.purchasestore.search_good.bean.HistorySearchRecordResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class BannerGoodPresenter extends BasePresenterImpl<BannerGoodContract.View> implements BannerGoodContract.Presenter{


    @Override
    public void requestData(SearchGoodRequestDTO requestDTO,String searchType, boolean isShowProgress) {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<PageVO<SearchGoodResponseDTO>> at runtime, which a plain class literal cannot
        // carry because of erasure. The success lambda therefore gets a typed response and passes
        // on only its getData() payload.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType(), (request1, response) -> {
            mView.requestDataSuccess(response.getData());
        });
        request.onFailure((httpFailure) -> mView.requestDataFailure());
        if (isShowProgress) {
            // Progress is bound to the view's Context. Without the flag the request runs with no
            // progress indicator.
            request.showProgress(mView.getContext());
        }
        //请求地址
        if (JumpUtil.TYPE_ACTIVITY_TAB.equals(searchType)) {
            // Only the exact value "type_activity_tab" reaches this branch. A null or any other
            // searchType goes to the else branch, because the constant is the receiver of equals.
            request.url("https://api.shop-backend.example/api-mall/api/noToken/homeIndustrySearch");
        } else {
            request.url("https://api.shop-backend.example/api-mall/api/noToken/shopSearch");
        }
        // Both search types post the same DTO; only the endpoint chosen above differs.
        request.post(requestDTO);
    }

    @Override
    public void requestFilterParam(FilterParamRequestDTO requestDTO, boolean isShowProgress) {
        // Data here is a plain list of filter options rather than a page, so the token's inner
        // type is List<FilterParamResponseDTO>.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<FilterParamResponseDTO>>>() {
        }.getType(), (request1, response) -> {
            mView.requestFilterParamSuccess(response.getData());
        });
        request.onFailure((httpFailure) -> mView.requestFilterParamFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop-backend.example/api-mall/api/noToken/searchMappingInfo");
        request.post(requestDTO);
    }

    @Override
    public void requestHistorySearchRecord(PageDTO pageDTO, boolean isShowProgress) {
        // History records come back paged: pageDTO carries the page request, and the result is a
        // PageVO of records.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<HistorySearchRecordResponseDTO>>>() {
        }.getType(), (request1, response) -> {
            mView.requestHistorySearchRecordSuccess(response.getData());
        });
        request.onFailure((httpFailure) -> mView.requestHistorySearchRecordFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop-backend.example/api-mall/api/mallSearchHistory/queryPage");
        request.post(pageDTO);
    }

    @Override
    public void requestHomeSingleActivityGoodListByLoadMore(SearchGoodRequestDTO requestDTO, boolean isShowProgress) {
        // Uses the same industry-search endpoint as the activity-tab branch of requestData, but
        // reports to the home-activity callbacks, so its pages reach a different pair of view
        // methods than requestData's.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType(), (request1, response) -> {
            mView.requestHomeActivityGoodListSuccess(response.getData());
        });
        request.onFailure((httpFailure) -> mView.requestHomeActivityGoodListFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        //请求地址
        request.url("https://api.shop-backend.example/api-mall/api/noToken/homeIndustrySearch");
        request.post(requestDTO);
    }

    @Override
    public void requestDelHistorySearchRecord(boolean isShowProgress) {
        // No TypeToken is given here, so the success lambda forwards the whole response object
        // rather than getData(). The view must read what it needs from it.
        Request request = HttpClient.request(mView.getNetTag(), (request1, response) -> {
            mView.requestDelHistorySearchRecordSuccess(response);
        });
        request.onFailure((httpFailure) -> mView.requestDelHistorySearchRecordFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        //请求地址
        request.url("https://api.shop-backend.example/api-mall/api/mallSearchHistory/deleteAll");
        // Sent as a GET with no body; no parameters go out from here.
        request.get();
    }

    @Override
    public void requestActGoodsMidClassify(boolean isShowProgress) {
        // Same untyped pattern as the delete call: the raw response goes to the view, and the
        // request is a bodiless GET.
        Request request = HttpClient.request(mView.getNetTag(), (request1, response) -> {
            mView.requestActGoodsMidClassifySuccess(response);
        });
        request.onFailure((httpFailure) -> mView.requestActGoodsMidClassifyFailure());
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        //请求地址
        request.url("https://api.shop-backend.example/api-mall/api/noToken/queryActGoodsMidClassify");
        request.get();
    }

}
