/*
 * Implements the home page presenter with one network call per method, all following the same
 * shape. Each method builds a request tagged with the view's network tag and a Gson type for the
 * Response envelope. It registers a success handler that forwards getData() to the matching view
 * callback and a failure handler that calls the matching failure method. It optionally shows
 * progress, then sets the URL and sends as GET or POST.
 */
package com.obtebex.purchasestore.homepage.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.homepage.bean.CompareDataResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeIndustryCategoryOneResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeIndustryCategoryTwoResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

/**
 * Reaches the view through the inherited mView field. The lambdas read it only when a response
 * arrives, so it must still point at a live view then.
 */
public class HomePageFragmentPresenter extends BasePresenterImpl<HomePageFragmentContract.View> implements HomePageFragmentContract.Presenter {

    @Override
    public void requestHomePageCategoryOneAndTwo(boolean isShowProgress) {
        // The anonymous TypeToken subclass keeps the full generic type despite erasure, so Gson
        // can parse the list inside the Response wrapper.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomePageCategoryOneAndTwoResponseDTO>>>() {
        }.getType(), (request1, response) -> {
            mView.requestHomePageCategoryOneAndTwoSuccess(response.getData());
        });
        // The failure object is dropped, so the view gets the same signal whatever the cause.
        request.onFailure(failure -> {
            mView.requestHomePageCategoryOneAndTwoFailure();
        });
        // The progress indicator is attached before sending, and only when the caller asks for it.
        if (isShowProgress)
            request.showProgress(mView.getContext());
        request.url("https://api.mall-platform.example/api-mall/api/noToken/queryTree");
        // Sending comes last, after the handlers, progress and URL are all set on the request.
        request.get();
    }

    @Override
    public void requestHomePageActivityGoodList(SearchGoodRequestDTO requestDTO, boolean isShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType(), (request1, response) -> {
            mView.requestHomePageActivityGoodListSuccess(response.getData());
        });
        request.onFailure(failure -> {
            mView.requestHomePageActivityGoodListFailure();
        });
        if (isShowProgress)
            request.showProgress(mView.getContext());
        // Uses the same search endpoint as the bottom goods list; only the view callback that
        // receives the result differs.
        request.url("https://api.mall-platform.example/api-mall/api/noToken/shopSearch");
        request.post(requestDTO);
    }

    @Override
    public void requestHomePageBottomGoodList(SearchGoodRequestDTO requestDTO, boolean isShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType(), (request1, response) -> {
            mView.requestHomePageBottomGoodListSuccess(response.getData());
        });
        request.onFailure(failure -> {
            mView.requestHomePageBottomGoodListFailure();
        });
        if (isShowProgress)
            request.showProgress(mView.getContext());
        // Paging and filters come from requestDTO, which the caller fills; this method forwards it
        // unchanged.
        request.url("https://api.mall-platform.example/api-mall/api/noToken/shopSearch");
        request.post(requestDTO);
    }

    @Override
    public void requestIndustryCategoryOne(boolean isShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomeIndustryCategoryOneResponseDTO>>>() {
        }.getType(), (request1, response) -> {
            mView.requestIndustryCategoryOneSuccess(response.getData());
        });
        request.onFailure(failure -> {
            mView.requestHomeIndustryCategoryOneFailure();
        });
        if (isShowProgress)
            request.showProgress(mView.getContext());
        request.url("https://api.mall-platform.example/api-mall/api/shopZone/queryIndustryList");
        // Sent as a POST with an empty object as the body, since this endpoint takes no
        // parameters.
        request.post(new Object());
    }

    @Override
    public void requestIndustryCategoryTwo(String id, boolean isShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomeIndustryCategoryTwoResponseDTO>>>() {
        }.getType(), (request1, response) -> {
            mView.requestIndustryCategoryTwoSuccess(response.getData());
        });
        request.onFailure(failure -> {
            mView.requestIndustryCategoryTwoFailure();
        });
        if (isShowProgress)
            request.showProgress(mView.getContext());
        // The id is appended as a path segment by string concatenation. A null id would yield the
        // literal text null in the URL.
        request.url("https://api.mall-platform.example/api-mall/api/shopZoneGoods/queryClassify/" + id);
        request.get();
    }

    /**
     * Posts to the industry search endpoint but reports through the bottom goods callbacks. The
     * view therefore cannot tell this result from requestHomePageBottomGoodList, and if both are
     * in flight the later response wins.
     */
    @Override
    public void requestHomeBottomGoodListByIndustry(SearchGoodRequestDTO requestDTO, boolean isShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType(), (request1, response) -> {
            mView.requestHomePageBottomGoodListSuccess(response.getData());
        });
        request.onFailure(failure -> {
            mView.requestHomePageBottomGoodListFailure();
        });
        if (isShowProgress)
            request.showProgress(mView.getContext());
        request.url("https://api.mall-platform.example/api-mall/api/noToken/shopSearchIndustry");
        request.post(requestDTO);
    }

    @Override
    public void requestCompareData(boolean isShowProgress) {
        // The payload here is a single object rather than a list or page.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<CompareDataResponseDTO>>() {
        }.getType(), (request1, response) -> {
            mView.requestCompareDataSuccess(response.getData());
        });
        request.onFailure(failure -> {
            mView.requestCompareDataFailure();
        });
        if (isShowProgress)
            request.showProgress(mView.getContext());
        request.url("https://api.mall-platform.example/api-mall/api/compare/getList/");
        // A plain GET with no parameters; the URL ends with a trailing slash as written.
        request.get();
    }
}
