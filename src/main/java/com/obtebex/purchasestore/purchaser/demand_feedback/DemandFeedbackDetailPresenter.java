/*
 * Fetches one demand feedback record and a page of its items from the server, and passes each
 * result or error message back to the bound view. loadDetail sends a GET with the id in the path
 * and shows a progress indicator. loadItems posts applicationId, current and size without one. In
 * both, mView is read directly while the request is built, so they must be called while a view is
 * attached. The callbacks check mView again because it may be gone by the time the response
 * arrives.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.DemandFeedbackBean;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.DemandFeedbackItemBean;

import java.util.HashMap;
import java.util.Map;

public class DemandFeedbackDetailPresenter extends BasePresenterImpl<DemandFeedbackDetailContract.View> 
        implements DemandFeedbackDetailContract.Presenter {

    @Override
    public void loadDetail(long detailId) {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<DemandFeedbackBean>, so Gson can deserialize the nested bean despite type
        // erasure.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<DemandFeedbackBean>>() {}.getType(), (sentRequest, response) -> {
            if (mView != null) {
                mView.onLoadDetailSuccess(response.getData());
            }
        });
        
        request.onFailure((httpFailure) -> {
            if (mView != null) {
                // If no failure object is passed, a fixed fallback message is shown instead.
                mView.onLoadDetailFailure(httpFailure != null ? httpFailure.getMsg() : "详情加载失败");
            }
        });
        
        request.showProgress(mView.getContext());
        request.url("https://api.mall.example/api-mall/api/demandApplication/queryDetails/" + detailId);
        request.get();
    }

    @Override
    public void loadItems(long applicationId, int current, int size) {
        Map<String, Object> params = new HashMap<>();
        // applicationId is sent as a String, while current and size go into the map as boxed
        // Integers.
        params.put("applicationId", String.valueOf(applicationId));
        params.put("current", current);
        params.put("size", size);

        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<DemandFeedbackItemBean>>>() {}.getType(), (sentRequest, response) -> {
            if (mView != null) {
                mView.onLoadItemsSuccess(response.getData());
            }
        });

        request.onFailure((httpFailure) -> {
            if (mView != null) {
                mView.onLoadItemsFailure(httpFailure != null ? httpFailure.getMsg() : "商品列表加载失败");
            }
        });

        request.url("https://api.mall.example/api-mall/api/demandApplicationItem/queryPage");
        request.post(params);
    }
}
