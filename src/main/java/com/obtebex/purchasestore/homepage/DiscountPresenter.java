/*
 * Fetches the category list and the paged brand list over HTTP and hands the results to the view
 * held as mView by BasePresenterImpl. The TypeToken gives Gson the full generic response type, so
 * response.getData() comes back as the typed list or DTO.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.homepage.bean.BrandQueryResponseDTO;
import com.obtebex.purchasestore.homepage.bean.DiscountBrandQueryRequestDTO;
import com.obtebex.purchasestore.homepage.bean.MallCategoryBean;

import java.util.List;

/**
 * 超值特惠presenter类
 */
public class DiscountPresenter extends BasePresenterImpl<DiscountContract.View> implements DiscountContract.Presenter{

    @Override
    public void requestCategoryList() {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<MallCategoryBean>>>() {}.getType(), (request1, response) -> {
            mView.onQueryCategoryListSuccess(response.getData());
        });
        request.onFailure(failure -> mView.onQueryCategoryListFailure());
        // Only the category request gets a progress indicator; the brand request runs without one.
        request.showProgress(mView.getContext());
        request.url("https://api.shop.example/api-mall/api/noToken/getShowMallBig");
        request.get();
    }

    @Override
    public void requestBrandList(DiscountBrandQueryRequestDTO requestDTO) {
        Request request = HttpClient.<BrandQueryResponseDTO>request(mView.getNetTag(), new TypeToken<Response<BrandQueryResponseDTO>>() {}.getType(), (request1, response) -> {
            // A reply that parses but has no data or no records is reported as a failure, so the
            // view never receives a null brand list from this path.
            if(response.getData() != null && response.getData().getRecords() != null){
                mView.onQueryBrandListSuccess(response.getData().getRecords());
            }else{
                mView.onQueryBrandListFailure();
            }
        });
        request.onFailure(failure -> mView.onQueryBrandListFailure());
        request.url("https://api.shop.example/api-mall/api/brand/queryPage");
        request.post(requestDTO);
    }
}
