/*
 * Builds the paged list query and hands the result or error message to the list view. current and
 * size are always posted, while title is added only when it is not blank. The TypeToken lets Gson
 * deserialize the nested PageVO<DemandFeedbackBean>. mView is read directly when the request is
 * built, so this must be called while a view is attached, and the callbacks check it again before
 * delivering.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.DemandFeedbackBean;

import java.util.HashMap;
import java.util.Map;

public class DemandFeedbackListPresenter extends BasePresenterImpl<DemandFeedbackListContract.View> implements DemandFeedbackListContract.Presenter {

    @Override
    public void loadDemandFeedbackList(String title, int current, int size, boolean showProgress) {
        Map<String, Object> params = new HashMap<>();
        params.put("current", current);
        params.put("size", size);
        // The title is sent untrimmed, although a whitespace-only title is left out entirely.
        if (title != null && !title.trim().isEmpty()) {
            params.put("title", title);
        }

        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<DemandFeedbackBean>>>() {}.getType(), (sentRequest, response) -> {
            if (mView != null) {
                mView.onLoadDemandFeedbackListSuccess(response.getData());
            }
        });

        request.onFailure((httpFailure) -> {
            if (mView != null) {
                // A fixed fallback message is used when no failure object is passed.
                mView.onLoadDemandFeedbackListFailure(httpFailure != null ? httpFailure.getMsg() : "加载失败");
            }
        });

        // 显示进度条（可选）
        if (showProgress && mView != null) {
            request.showProgress(mView.getContext());
        }

        request.url("https://api.mall.example/api-mall/api/demandApplication/queryPage");
        request.post(params);
    }
}
