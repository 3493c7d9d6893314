/*
 * Sends the two product zone requests through HttpClient, tagged with the view's net tag. It
 * unwraps the Response envelope with getData() and calls the view back. Either request can show a
 * progress indicator on the view's context when isShowProgress is true.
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

import java.util.List;

public class ProductZoneLBPresenter extends BasePresenterImpl<ProductZoneLBContract.View> implements ProductZoneLBContract.Presenter {


    @Override
    public void requestData(SearchGoodRequestDTO request, boolean isShowProgress, boolean isLoadLocalData) {
        // On success the unwrapped data is passed on, and it may itself be null. isLoadLocalData
        // is not sent with the request and is only echoed to the callback.
        Request httpRequest = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType(), (r, d) -> mView.requestDataSuccess(isLoadLocalData, d.getData()));
        // A failure reuses the success callback with null data.
        httpRequest.onFailure(f -> {
            mView.requestDataSuccess(false, null);
        });
        if (isShowProgress) {
            httpRequest.showProgress(mView.getContext());
        }
        httpRequest.url("https://api.shop-backend.example/api-mall/api/noToken/homeIndustrySearch");
        // The request DTO, holding the page, size, zone and optional query, is posted.
        httpRequest.post(request);
    }

    @Override
    public void requestHomeSingleActivityGoodListByLoadMore(String zoneId, boolean isShowProgress) {
        Request httpRequest = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<SearchGoodResponseDTO>>>() {
        }.getType(), (r, d) -> mView.requestHomeActivityGoodListSuccess(d.getData()));
        httpRequest.onFailure(f -> {
            mView.requestHomeActivityGoodListFailure();
        });
        if (isShowProgress) {
            httpRequest.showProgress(mView.getContext());
        }
        httpRequest.url("https://api.shop-backend.example/api-mall/api/noToken/homeIndustryScrollGoods");
        // Only the zone ID is passed to get. The view's failure callback does nothing, so the grid
        // keeps its previous items.
        httpRequest.get(zoneId);
    }
}
