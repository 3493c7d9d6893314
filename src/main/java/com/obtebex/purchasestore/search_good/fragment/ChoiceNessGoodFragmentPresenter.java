/*
 * Sends the fragment's two network calls through HttpClient: a GET for a shop zone's category tree
 * and a POST of the goods search request. Each call builds a Gson TypeToken so the body is parsed
 * into a Response wrapping the expected type. On success it hands response.getData() to the view;
 * otherwise it calls the view's failure method with no details. The view's network tag goes with
 * both requests, and a progress indicator is shown only when isShopping is true.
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

import java.lang.reflect.Type;
import java.util.List;

public class ChoiceNessGoodFragmentPresenter extends BasePresenterImpl<ChoiceNessGoodFragmentContract.View> implements ChoiceNessGoodFragmentContract.Presenter {


    @Override
    public void requestIndustryCategoryTwo(String shopZoneId, boolean isShopping) {
        Type type = new TypeToken<Response<List<HomeIndustryCategoryTwoResponseDTO>>>() {
        }.getType();
        // The data passed on may be null or empty, and the fragment treats both as having no
        // categories.
        Request request = HttpClient.request(mView.getNetTag(), type, (result, response) -> mView.requestIndustryCategoryTwoSuccess(response.getData()));
        request.onFailure(errorResponse -> mView.requestIndustryCategoryTwoFailure());
        if (isShopping) {
            request.showProgress(mView.getContext());
        }
        // The zone id is appended as the last path segment; the fragment only calls this method
        // with a non-empty id.
        request.url("https://api.shop.example/api-mall/api/shopZoneGoods/queryShopClassifyTree/" + shopZoneId);
        request.get();
    }

    @Override
    public void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO classifyIds, boolean isShopping) {
        Type type = new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType();
        Request request = HttpClient.request(mView.getNetTag(), type, (result, response) -> mView.requestHomeBottomGoodListByLoadMoreSuccess(response.getData()));
        request.onFailure(errorResponse -> mView.requestHomeBottomGoodListByLoadMoreFailure());
        if (isShopping) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop.example/api-mall/api/noToken/homeIndustrySearch");
        // The DTO is sent as the body, and its current field already holds the page being
        // requested.
        request.post(classifyIds);
    }

}
