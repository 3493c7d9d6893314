/*
 * Loads three separate groups of zone products, each by posting a search DTO to the same search
 * endpoint. The three methods differ only in which view callback receives the page, so a caller
 * distinguishes the groups by the DTO it passes and the method it picks. Each request is tagged
 * with the view's net tag and can show a progress indicator bound to the view's context.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.lang.reflect.Type;

/**
 * 商品专区Presenter
 */
public class ProductZonePresenter extends BasePresenterImpl<ProductZoneContract.View> implements ProductZoneContract.Presenter {

    /**
     * 请求第一组商品
     */
    @Override
    public void requestGoodList1(SearchGoodRequestDTO requestDTO, boolean showProgress) {
        Type type = new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType();
        // Only a success callback is registered; this class attaches no failure callback.
        Request request = HttpClient.request(mView.getNetTag(), type, ((call, result) ->
                mView.requestGoodListData1Success(result.getData())));
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall.example/api-mall/api/noToken/homeIndustrySearch");
        request.post(requestDTO);
    }

    /**
     * 请求第二组商品
     */
    @Override
    public void requestGoodList2(SearchGoodRequestDTO requestDTO, boolean showProgress) {
        Type type = new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType();
        // Same request as group one; only the view callback receiving the page differs.
        Request request = HttpClient.request(mView.getNetTag(), type, ((call, result) ->
                mView.requestGoodListData2Success(result.getData())));
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall.example/api-mall/api/noToken/homeIndustrySearch");
        request.post(requestDTO);
    }

    /**
     * 请求第三组商品
     */
    @Override
    public void requestGoodList3(SearchGoodRequestDTO requestDTO, boolean showProgress) {
        Type type = new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType();
        // Same request again; the page goes to the third-group callback.
        Request request = HttpClient.request(mView.getNetTag(), type, ((call, result) ->
                mView.requestGoodListData3Success(result.getData())));
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall.example/api-mall/api/noToken/homeIndustrySearch");
        request.post(requestDTO);
    }
}
