/*
 * Requests one page of plans, optionally filtered by keyword, and hands the result or the failure
 * message to the list view. The paging values always go into the POST body, while the keyword is
 * added only when it has non-blank text. A progress dialog appears only when asked for and a view
 * is attached.
 */
package com.obtebex.purchasestore.purchaser.plan_info;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.plan_info.bean.PlanInfoBean;

import java.util.HashMap;

public class PlanInfoPresenter extends BasePresenterImpl<PlanInfoContract.View> implements PlanInfoContract.Presenter {

    /**
     * 加载计划列表
     * @param planWord 计划关键字（可选）
     * @param current 当前页码
     * @param size 每页条数
     * @param showProgress 是否显示进度条
     */
    @Override
    public void loadPlanInfoList(String planWord, int current, int size, boolean showProgress) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", current);
        params.put("size", size);
        // 只有当关键字不为空时才添加到请求参数
        if (planWord != null && !planWord.trim().isEmpty()) {
            params.put("planWord", planWord);
        }

        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<PlanInfoBean>>>(){}.getType(), (request1, response) -> {
            if (mView != null) {
                // The page body is forwarded as is; onLoadPlanInfoListSuccess handles a null page
                // itself.
                mView.onLoadPlanInfoListSuccess(response.getData());
            }
        });
        request.onFailure((failure) -> {
            if (mView != null) {
                mView.onLoadPlanInfoListFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        if (showProgress && mView != null) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.store.example/api-shop-purchase/api/shop/purchase/planInfo/queryPage");
        request.post(params);
    }
}
