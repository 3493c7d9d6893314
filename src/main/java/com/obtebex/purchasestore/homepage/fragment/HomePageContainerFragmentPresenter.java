/*
 * Implements the container presenter with HttpClient. Each method builds a request tagged with the
 * view's net tag, gives a TypeToken for the Response envelope, and passes response.getData() to
 * the view. Both GET requests can show a progress dialog on the view's context.
 */
package com.obtebex.purchasestore.homepage.fragment;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.goods.bean.CompareBean;
import com.obtebex.purchasestore.goods.bean.CompareDataDTO;
import com.obtebex.purchasestore.homepage.bean.CompareDataResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;

import java.util.ArrayList;
import java.util.List;

public class HomePageContainerFragmentPresenter extends BasePresenterImpl<HomePageContainerFragmentContract.View>
        implements HomePageContainerFragmentContract.Presenter {

    /**
     * 获取首页分类一二级数据
     */
    @Override
    public void requestHomeCategoryOneAndTwo(boolean isShowLoading) {
        // The anonymous TypeToken subclass keeps the generic type
        // List<HomePageCategoryOneAndTwoResponseDTO> at runtime, so Gson can parse the list inside
        // Response.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomePageCategoryOneAndTwoResponseDTO>>>() {
                }.getType(),
                (requestInstance, response) -> mView.requestHomeCategoryOneAndTwoSuccess(response.getData()));
        request.onFailure((httpFailure) -> mView.requestHomeCategoryOneAndTwoFailure());
        // The dialog appears only when isShowLoading is true. The fragment passes false, so the
        // tree loads without a dialog.
        if (isShowLoading) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall.example/api-mall/api/noToken/queryTree")
                .get();
    }

    /**
     * 获取对比的商品列表
     */
    @Override
    public void requestCompareData(boolean isShowLoading) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<CompareDataResponseDTO>>() {
                }.getType(),
                (requestInstance, response) -> mView.requestCompareDataSuccess(response.getData()));
        request.onFailure((httpFailure) -> mView.requestCompareDataFailure());
        if (isShowLoading) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall.example/api-mall/api/compare/getList/")
                .get();
    }

    @Override
    public void queryCompareData() {
        CompareDataDTO params = new CompareDataDTO();
        // The POST body carries an empty id list.
        params.setIdList(new ArrayList<>());
        // The success callback passes the CompareBean straight to the view. The failure handler is
        // empty, so on failure the badge keeps its last state.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CompareBean>>() {}.getType(), (request, response) -> {
            mView.onQueryCompareSuccess(response.getData());
        }).onFailure(failure -> {

        })
                .url("https://api.mall.example/api-shop-goods/api/shop/compare/getCompareList")
                .post(params);
    }
}
