/*
 * Fetches data for the self-run mall page and passes the results to the view through its
 * callbacks. requestCategoryList GETs the category tree. requestGoodsList POSTs a paged search and
 * reports the records together with the total page count, leaving the page number and the append
 * choice to the caller. Each callback checks mView for null before using it. A reply without data
 * becomes a failure for categories but an empty success for goods.
 */
package com.obtebex.purchasestore.ownmall;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.ownmall.bean.OwnMallCategory;
import com.obtebex.purchasestore.ownmall.bean.OwnMallGoods;
import com.obtebex.purchasestore.ownmall.bean.OwnMallGoodsPageResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自营商城页面 Presenter
 */
public class OwnMallPresenter extends BasePresenterImpl<OwnMallContract.View> implements OwnMallContract.Presenter {

    /**
     * Fixed page size; callers choose only the page number.
     */
    private static final int PAGE_SIZE = 10;

    @Override
    public void requestCategoryList() {
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<List<OwnMallCategory>>>() {}.getType(),
                (request, responseData) -> {
                    if (mView != null) {
                        if (responseData != null && responseData.getData() != null) {
                            mView.onQueryCategorySuccess(responseData.getData());
                        } else {
                            // Missing data counts as a failure here, while the goods request
                            // reports it as an empty success.
                            mView.onQueryCategoryFailure("数据为空");
                        }
                    }
                }
        ).onFailure(failure -> {
            if (mView != null) {
                String message = failure != null && failure.getMsg() != null ? failure.getMsg() : "请求失败";
                mView.onQueryCategoryFailure(message);
            }
        }).url(OwnMallUrl.CATEGORY_LIST).get();
    }

    @Override
    public void requestGoodsList(List<Long> classifyIds, String keyword, int page, boolean isLoadMore) {
        // 构建请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("size", PAGE_SIZE);
        params.put("current", page);
        // 分类ID列表，为空时不传
        if (classifyIds != null && !classifyIds.isEmpty()) {
            params.put("classifyIds", classifyIds);
        }
        if (keyword != null && !keyword.isEmpty()) {
            params.put("query", keyword);
        }

        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<OwnMallGoodsPageResponse>>() {}.getType(),
                (request, responseData) -> {
                    if (mView != null) {
                        if (responseData != null && responseData.getData() != null) {
                            OwnMallGoodsPageResponse pageResponse = responseData.getData();
                            List<OwnMallGoods> goodsList = pageResponse.getRecords();
                            // A missing page count becomes 0, the same value sent for a reply
                            // without data, so the two cases look alike to the view.
                            int totalPages = pageResponse.getPages() != null ? pageResponse.getPages() : 0;
                            mView.onQueryGoodsSuccess(goodsList, isLoadMore, totalPages);
                        } else {
                            mView.onQueryGoodsSuccess(null, isLoadMore, 0);
                        }
                    }
                }
        ).onFailure(failure -> {
            if (mView != null) {
                String message = failure != null && failure.getMsg() != null ? failure.getMsg() : "请求失败";
                // isLoadMore is passed back unchanged; the presenter keeps no paging state of its
                // own.
                mView.onQueryGoodsFailure(message, isLoadMore);
            }
        }).url(OwnMallUrl.GOODS_SEARCH).post(params);
    }
}
