/*
 * Sends the two POST requests through HttpClient and turns each reply into View callbacks. Each
 * request is tagged with the view's net tag and parsed into the Response wrapper through a
 * TypeToken. A reply that arrives after mView is cleared is dropped. Categories come in a single
 * request, while stores come ten per page with an optional keyword, and the page counters in the
 * reply decide when onNoMoreData is sent.
 */
package com.obtebex.purchasestore.worryfree;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.worryfree.bean.WorryFreeCategory;
import com.obtebex.purchasestore.worryfree.bean.WorryFreeStorePageResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 放心预定 - 业务逻辑处理
 */
public class WorryFreePresenter extends BasePresenterImpl<WorryFreeContract.View> implements WorryFreeContract.Presenter {

    @Override
    public void requestCategoryList() {
        Map<String, Object> params = new HashMap<>();
        // Sent with page 1 as a single request; the whole list that comes back becomes the tabs.
        params.put("size", -1);
        params.put("current", 1);

        // The anonymous TypeToken subclass keeps the generic type, so the parser can build a List
        // of WorryFreeCategory.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<WorryFreeCategory>>>() {
        }.getType(), (request, response) -> {
            // The view may have been detached by the time the reply arrives.
            if (mView == null) {
                return;
            }
            // Missing data counts as a failure here, unlike the store list, which reports it as an
            // empty success.
            if (response != null && response.getData() != null) {
                mView.onQueryCategorySuccess(response.getData());
            } else {
                mView.onQueryCategoryFailure("数据为空");
            }
        }).onFailure((httpFailure) -> {
            if (mView == null) {
                return;
            }
            // Fallback used when the failure object or its message is null.
            String msg = "请求失败";
            if (httpFailure != null && httpFailure.getMsg() != null) {
                msg = httpFailure.getMsg();
            }
            mView.onQueryCategoryFailure(msg);
        }).url("https://api.purchase-store.example/api-mall/api/worryFreeBooking/queryList").post(params);
    }

    @Override
    public void requestStoreList(Long bookingId, String keyword, int current, boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        // Fixed page size; current is passed in by the caller.
        params.put("size", 10);
        params.put("current", current);
        params.put("bookingId", bookingId);
        // A null or empty keyword leaves the key out, so a cleared search sends no keyword.
        if (keyword != null && !keyword.isEmpty()) {
            params.put("keyword", keyword);
        }

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<WorryFreeStorePageResponse>>() {
        }.getType(), (request, response) -> {
            if (mView == null) {
                return;
            }
            if (response != null && response.getData() != null) {
                WorryFreeStorePageResponse pageData = response.getData();
                mView.onQueryStoreSuccess(pageData.getRecords(), isLoadMore);
                // With current 3 and pages 3, the records are delivered and then onNoMoreData
                // follows; if either counter is null, the end is never signalled.
                if (pageData.getCurrent() != null && pageData.getPages() != null
                        && pageData.getCurrent() >= pageData.getPages()) {
                    mView.onNoMoreData();
                }
            } else {
                // Passes null records as a success, so the view decides how to show an empty page.
                mView.onQueryStoreSuccess(null, isLoadMore);
            }
        }).onFailure((httpFailure) -> {
            if (mView == null) {
                return;
            }
            String msg = "请求失败";
            if (httpFailure != null && httpFailure.getMsg() != null) {
                msg = httpFailure.getMsg();
            }
            // Passes isLoadMore so the view knows whether a first page or an added page failed.
            mView.onQueryStoreFailure(msg, isLoadMore);
        }).url("https://api.purchase-store.example/api-mall/api/worryFreeBookingStoreRel/queryPage").post(params);
    }
}
