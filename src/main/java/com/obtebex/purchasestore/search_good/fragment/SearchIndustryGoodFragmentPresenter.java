/*
 * Sends the two network requests for the industry goods screen through HttpClient and routes each
 * outcome back to the view. Each request is tagged with the view's net tag and parsed through a
 * Gson TypeToken of the Response wrapper. It passes response.getData() to the matching success
 * callback, and any failure calls the matching failure callback without data. The category tree is
 * fetched with GET using the zone id as the last path segment; a goods page is sent with POST
 * carrying the SearchGoodRequestDTO as its body.
 */
package com.obtebex.purchasestore.search_good.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.homepage.bean.HomeIndustryCategoryTwoResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class SearchIndustryGoodFragmentPresenter extends BasePresenterImpl<SearchIndustryGoodFragmentContract.View> implements SearchIndustryGoodFragmentContract.Presenter {

    @Override
    public void requestIndustryCategoryTwo(String shopZoneId, boolean showProgress) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<HomeIndustryCategoryTwoResponseDTO>>>() {
                }.getType(),
                (request1, response) -> mView.requestIndustryCategoryTwoSuccess(response.getData()));
        request.onFailure(httpFailure -> mView.requestIndustryCategoryTwoFailure());
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // A null shopZoneId is concatenated as the text "null".
        request.url("https://api.store.example/api-mall/api/shopZoneGoods/queryShopClassifyTree/" + shopZoneId);
        request.get();
    }

    @Override
    public void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO requestDTO, boolean showProgress) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
                }.getType(),
                (request1, response) -> mView.requestHomeBottomGoodListByLoadMoreSuccess(response.getData()));
        request.onFailure(httpFailure -> mView.requestHomeBottomGoodListByLoadMoreFailure());
        // The fragment always passes false here, so goods pages load without a progress indicator.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.store.example/api-mall/api/noToken/homeIndustrySearch");
        request.post(requestDTO);
    }
}
