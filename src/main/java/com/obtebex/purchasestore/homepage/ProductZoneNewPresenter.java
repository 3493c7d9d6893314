/*
 * Fetches product-zone data from the mall API and passes each result to the view through a
 * ProductZoneNewContract.View callback. Every method follows the same steps: build a Gson
 * TypeToken for the expected Response payload, create a Request tagged with the view's net tag,
 * attach success and failure callbacks, optionally show progress, then set the URL and send.
 * requestData and requestDataMiddle post the same search DTO to the same search endpoint but
 * report to different view callbacks, so a page can load its main list and its middle section
 * independently.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 商品专区（新版）Presenter
 */
public class ProductZoneNewPresenter extends BasePresenterImpl<ProductZoneNewContract.View> implements ProductZoneNewContract.Presenter {

    /**
     * 请求数据
     */
    @Override
    public void requestData(SearchGoodRequestDTO requestDTO, boolean showProgress, boolean isRefresh) {
        // The anonymous TypeToken subclass keeps the full generic type, so HttpClient is told to
        // expect a Response wrapping a page of search results, not a raw type.
        Type type = new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType();
        Request request = HttpClient.request(mView.getNetTag(), type, ((call, result) ->
        {
            mView.requestDataSuccess(isRefresh, result.getData());
        }));
        // On failure the view gets a null page with isRefresh set to false, whatever the caller
        // passed in.
        request.onFailure((call) -> mView.requestDataSuccess(false, null));
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall.example/api-mall/api/noToken/homeIndustrySearch");
        request.post(requestDTO);
    }

    /**
     * 请求专区中部接口
     */
    @Override
    public void requestDataMiddle(SearchGoodRequestDTO requestDTO) {
        Type type = new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType();
        Request request = HttpClient.request(mView.getNetTag(), type, ((call, result) ->
        {
            mView.requestMiddleDataSuccess(result.getData());
        }));
        // No progress indicator is offered here; a failure reports null through the same middle
        // callback that success uses.
        request.onFailure((call) -> mView.requestMiddleDataSuccess(null));
        request.url("https://api.mall.example/api-mall/api/noToken/homeIndustrySearch");
        request.post(requestDTO);
    }

    /**
     * 请求专区滚动商品列表接口
     */
    @Override
    public void requestHomeSingleActivityGoodListByLoadMore(String categoryId1, boolean showProgress) {
        Type type = new TypeToken<Response<List<SearchGoodResponseDTO>>>() {
        }.getType();
        Request request = HttpClient.request(mView.getNetTag(), type, ((call, result) ->
                mView.requestHomeActivityGoodListSuccess(result.getData())));
        request.onFailure((call) -> mView.requestHomeActivityGoodListFailure());
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall.example/api-mall/api/noToken/homeIndustryScrollGoods");
        // The category id is the only argument passed to get.
        request.get(categoryId1);

    }

    /**
     * 获取专区商品数量
     */
    @Override
    public void requestShopZoneSaleNum(String categoryId) {
        Type type = new TypeToken<Response<Integer>>() {
        }.getType();
        Request request = HttpClient.request(mView.getNetTag(), type, ((call, result) ->
                mView.requestShopZoneSaleNumSuccess((Integer) result.getData())));
        request.onFailure((call) -> {
        });
        request.url("https://api.mall.example/api-mall/api/noToken/shopZoneSaleNum");
        request.get(categoryId);
    }

    /**
     * Posts the zone class DTO to the classify endpoint and hands the returned class list to the
     * view; a failure produces no view call.
     */
    @Override
    public void requestShopZoneClass(ProductZoneClassDTO requestDTO) {
        Type type = new TypeToken<Response<List<HomeClassBean>>>() {
        }.getType();
        Request request = HttpClient.request(mView.getNetTag(), type, ((call, result) ->
                mView.requestShopZoneClassSuccess(result.getData())));
        request.onFailure((call) -> {
        });
        request.url("https://api.mall.example/api-mall/api/noToken/homeIndustryClassify");
        request.post(requestDTO);
    }
}
