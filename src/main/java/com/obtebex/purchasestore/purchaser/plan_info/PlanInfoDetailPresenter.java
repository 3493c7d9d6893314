/*
 * Sends the plan-detail screen's network requests and reports each outcome back to the attached
 * view. Each method builds a request through HttpClient with the view's network tag and a Gson
 * TypeToken for the expected body. It registers a success callback that forwards
 * response.getData() and a failure callback that forwards the server message or fixed fallback
 * text, then sets the URL and sends the request. The two loaders show a progress dialog only when
 * asked, while the approval and comment actions always show one. Every method reads
 * mView.getNetTag() before any null check, so a view must be attached when it is called.
 */
package com.obtebex.purchasestore.purchaser.plan_info;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.order.bean.ApproveCheckDTO;
import com.obtebex.purchasestore.purchaser.plan_info.bean.PlanInfoDetailBean;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;

import java.util.HashMap;
import java.util.List;

public class PlanInfoDetailPresenter extends BasePresenterImpl<PlanInfoDetailContract.View> implements PlanInfoDetailContract.Presenter {

    /**
     * 加载计划详情
     * @param planId 计划ID
     * @param showProgress 是否显示进度条
     */
    @Override
    public void loadPlanInfoDetail(Long planId, boolean showProgress) {
        // 使用 Path 变量，URL 格式：/api/shop/purchase/planInfo/queryDetails/{planId}
        String url = "https://api.store.example/api-shop-purchase/api/shop/purchase/planInfo/queryDetails/" + planId;
        
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PlanInfoDetailBean>>(){}.getType(), (request1, response) -> {
            // mView is checked again because the callback runs after the response arrives, and the
            // view may be null by then.
            if (mView != null) {
                mView.onLoadPlanInfoDetailSuccess(response.getData());
            }
        });
        request.onFailure((failure) -> {
            if (mView != null) {
                // A null failure object still produces a callback, with the fallback text.
                mView.onLoadPlanInfoDetailFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        // The progress dialog needs the view's context, so it is skipped when no view is attached,
        // even if it was requested.
        if (showProgress && mView != null) {
            request.showProgress(mView.getContext());
        }
        request.url(url);
        // The plan id travels in the URL path, and the request is a GET with no body.
        request.get();
    }

    /**
     * 加载审批详情
     * @param relationId 关联ID
     * @param showProgress 是否显示进度条
     */
    @Override
    public void loadApproveDetail(Long relationId, boolean showProgress) {
        HashMap<String, Object> params = new HashMap<>();
        // The relation id goes into the POST body under relationId, and the reply is parsed as a
        // list of approval records.
        params.put("relationId", relationId);
        
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<PurchaserApplyApproveVO>>>(){}.getType(), (request1, response) -> {
            if (mView != null) {
                mView.onLoadApproveDetailSuccess(response.getData());
            }
        });
        request.onFailure((failure) -> {
            if (mView != null) {
                mView.onLoadApproveDetailFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        if (showProgress && mView != null) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.store.example/api-approve/api/ap/approveApply/detail");
        request.post(params);
    }

    /**
     * 审批操作
     * @param params 审批参数
     */
    @Override
    public void approveCheck(ApproveCheckDTO params) {
        // In this chained form the progress dialog is always shown, and the whole ApproveCheckDTO
        // is posted as the body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(), (request1, response) -> {
            if (mView != null) {
                mView.onApproveCheckSuccess();
            }
        })
        .onFailure((failure) -> {
            if (mView != null) {
                mView.onApproveCheckFailure(failure != null ? failure.getMsg() : "操作失败");
            }
        })
        .showProgress(mView.getContext())
        .url("https://api.store.example/api-approve/api/ap/approveApply/check")
        .post(params);
    }

    /**
     * 添加评论
     * @param content 评论内容
     * @param approveApplyId 审批申请ID
     */
    @Override
    public void addComment(String content, Long approveApplyId) {
        // The body carries the comment text and the id of the approval application it belongs to.
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("approveApplyId", approveApplyId);
        
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(), (request1, response) -> {
            if (mView != null) {
                mView.onAddCommentSuccess();
            }
        })
        .onFailure((failure) -> {
            if (mView != null) {
                mView.onAddCommentFailure(failure != null ? failure.getMsg() : "添加评论失败");
            }
        })
        .showProgress(mView.getContext())
        .url("https://api.store.example/api-approve/api/ap/approveComment/add")
        .post(params);
    }

    /**
     * 删除评论
     * @param id 评论ID
     */
    @Override
    public void deleteComment(Long id) {
        // Deletion is a GET with the comment id in the path, not a POST body.
        String url = "https://api.store.example/api-approve/api/ap/approveComment/delete/" + id;
        
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(), (request1, response) -> {
            if (mView != null) {
                mView.onDeleteCommentSuccess();
            }
        })
        .onFailure((failure) -> {
            if (mView != null) {
                mView.onDeleteCommentFailure(failure != null ? failure.getMsg() : "删除评论失败");
            }
        })
        .showProgress(mView.getContext())
        .url(url)
        .get();
    }
}
