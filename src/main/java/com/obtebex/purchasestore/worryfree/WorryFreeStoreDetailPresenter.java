/*
 * Makes the two network calls for the store detail page through HttpClient and turns each reply
 * into a View callback. requestStoreDetail adds the store id to the detail path and sends a GET.
 * requestGoodsList sends a POST whose body holds the paging, the store, an optional name filter
 * and only the order fields that are non-null. Each callback checks mView first, and after a
 * successful goods page the reply's current and pages values are compared so end-of-data is
 * reported by a separate callback.
 */
package com.obtebex.purchasestore.worryfree;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.worryfree.bean.WorryFreeStoreDetail;
import com.obtebex.purchasestore.worryfree.bean.WorryFreeStoreGoodsPageResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 无忧预约店铺详情页 Presenter
 */
public class WorryFreeStoreDetailPresenter extends BasePresenterImpl<WorryFreeStoreDetailContract.View>
        implements WorryFreeStoreDetailContract.Presenter {

    /**
     * Sent as "size"; the activity compares each reply's length with its own page size of the same
     * value to detect the last page.
     */
    private static final int PAGE_SIZE = 10;
    private static final String STORE_DETAIL_URL = "https://api.mall.example/api-mall/api/worryFreeBookingStore/queryDetails/";
    private static final String GOODS_LIST_URL = "https://api.mall.example/api-mall/api/worryFreeBookingStoreGoods/queryPage";

    /**
     * 请求店铺详情
     */
    @Override
    public void requestStoreDetail(Long storeId) {
        // A null or 0 id fails immediately with the same message the activity uses, without any
        // request.
        if (storeId == null || storeId == 0) {
            if (mView != null) {
                mView.onStoreDetailFailure("店铺信息错误");
            }
            return;
        }

        // The anonymous TypeToken subclass keeps the full generic type, so the reply is parsed
        // into Response<WorryFreeStoreDetail> rather than a raw Response.
        Type type = new TypeToken<Response<WorryFreeStoreDetail>>() {}.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            if (mView != null) {
                // A missing response or missing data is reported as a failure, not as an empty
                // success.
                if (response != null && response.getData() != null) {
                    mView.onStoreDetailSuccess(response.getData());
                } else {
                    mView.onStoreDetailFailure("数据为空");
                }
            }
        }).onFailure(httpFailure -> {
            if (mView != null) {
                // The server message is used when present; otherwise a generic failure text is
                // shown.
                String msg = (httpFailure != null && httpFailure.getMsg() != null)
                        ? httpFailure.getMsg() : "请求失败";
                mView.onStoreDetailFailure(msg);
            }
        }).url(STORE_DETAIL_URL + storeId).get();
    }

    /**
     * 请求商品列表
     */
    @Override
    public void requestGoodsList(Long storeId, int current, String keyword, Integer matchOrder,
                                  Integer saleNumOrder, Integer priceOrder, Integer scoreOrder,
                                  boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("size", PAGE_SIZE);
        params.put("current", current);
        // The store id is sent as a string, while the page fields are numbers.
        params.put("bookingStoreId", String.valueOf(storeId));
        // Only non-null orders are sent; for example ascending price sends priceOrder=0 and none
        // of the other three.
        if (matchOrder != null) {
            params.put("matchOrder", matchOrder);
        }
        if (saleNumOrder != null) {
            params.put("saleNumOrder", saleNumOrder);
        }
        if (priceOrder != null) {
            params.put("priceOrder", priceOrder);
        }
        if (scoreOrder != null) {
            params.put("scoreOrder", scoreOrder);
        }
        // An empty keyword leaves out spuName, so the server returns the unfiltered list.
        if (keyword != null && !keyword.isEmpty()) {
            params.put("spuName", keyword);
        }

        Type type = new TypeToken<Response<WorryFreeStoreGoodsPageResponse>>() {}.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            if (mView != null) {
                if (response != null && response.getData() != null) {
                    WorryFreeStoreGoodsPageResponse pageResponse = response.getData();
                    // The records may be null or empty; the activity turns that into an empty view
                    // or the end of paging.
                    mView.onGoodsListSuccess(pageResponse.getRecords(), isLoadMore);

                    // 检查是否还有更多数据：如果当前页已经是最后一页
                    if (pageResponse.getCurrent() != null && pageResponse.getPages() != null) {
                        // For example current 3 with pages 3 calls onNoMoreData right after the
                        // success callback, even when the page held a full 10 records; if either
                        // value is null this check is skipped.
                        if (pageResponse.getCurrent() >= pageResponse.getPages()) {
                            mView.onNoMoreData();
                        }
                    }
                } else {
                    // A reply without data is passed on as an empty page, not as a failure, so the
                    // activity shows the empty state or ends paging.
                    mView.onGoodsListSuccess(null, isLoadMore);
                }
            }
        }).onFailure(httpFailure -> {
            if (mView != null) {
                String msg = (httpFailure != null && httpFailure.getMsg() != null)
                        ? httpFailure.getMsg() : "请求失败";
                mView.onGoodsListFailure(msg, isLoadMore);
            }
        }).url(GOODS_LIST_URL).post(params);
    }
}
