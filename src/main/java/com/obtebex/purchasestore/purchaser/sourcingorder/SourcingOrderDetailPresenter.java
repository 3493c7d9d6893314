/*
 * Loads a sourcing order's detail, approval flow and attachment list, and sends approval checks
 * and approval comments. Each method builds one HttpClient request tagged with the view's net tag
 * and reports back through a matching success and failure pair on the view. The methods share no
 * state beyond the view held by the base presenter, so they can be called in any order. The three
 * load methods return silently on a null id, so the view then gets no callback at all. The check
 * and comment methods send whatever they are given.
 */
package com.obtebex.purchasestore.purchaser.sourcingorder;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.order.bean.ApproveCheckDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.AnnexBean;
import com.obtebex.purchasestore.purchaser.sourcingorder.bean.SourcingOrderDetailBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采源订单详情Presenter
 */
public class SourcingOrderDetailPresenter extends BasePresenterImpl<SourcingOrderDetailContract.View>
        implements SourcingOrderDetailContract.Presenter {

    @Override
    public void loadDetail(Long purchaseId) {
        // A null id ends the call before any request is made, so a caller waiting for either the
        // success or the failure callback gets neither.
        if (purchaseId == null) {
            return;
        }
        // The anonymous TypeToken captures the full generic type
        // Response<SourcingOrderDetailBean>, so Gson parses the data field as that bean. The order
        // id is appended to the request path and sent as a GET.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<SourcingOrderDetailBean>>() {
                }.getType(),
                (request, response) -> {
                    // A reply that arrives without data is reported as a failure with a fixed
                    // message, so onLoadDetailSuccess only ever receives a non-null bean.
                    if (response != null && response.getData() != null) {
                        mView.onLoadDetailSuccess(response.getData());
                    } else {
                        mView.onLoadDetailFailure("数据加载失败");
                    }
                })
                .onFailure(failure -> mView.onLoadDetailFailure(failure.getMsg()))
                .url("https://api.purchase-platform.example/api-shop-purchase/api/shop/order/purchase/queryDetails/" + purchaseId)
                .get();
    }

    @Override
    public void loadApproveDetail(Long relationId) {
        if (relationId == null) {
            return;
        }
        // The approval flow is looked up with relationId sent as a string entry in the POST params
        // map, for example 42 becomes "42". The detail call differs: it puts its id in a GET path.
        Map<String, String> params = new HashMap<>();
        params.put("relationId", String.valueOf(relationId));
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<List<PurchaserApplyApproveVO>>>() {
                }.getType(),
                (request, response) -> {
                    if (response != null && response.getData() != null) {
                        mView.onLoadApproveDetailSuccess(response.getData());
                    } else {
                        mView.onLoadApproveDetailFailure("审批流程加载失败");
                    }
                })
                .onFailure(failure -> mView.onLoadApproveDetailFailure(failure.getMsg()))
                .url("https://api.purchase-platform.example/api-approve/api/ap/approveApply/detail")
                .post(params);
    }

    @Override
    public void approveCheck(ApproveCheckDTO data) {
        // Any reply that reaches the success handler counts as a passed check. The body is parsed
        // as Response<Object> and never read, so only the failure callback carries a server
        // message.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(), (request, response) -> {
                    mView.onApproveCheckSuccess();
                })
                .onFailure(failure -> mView.onApproveCheckFailure(failure.getMsg()))
                .url("https://api.purchase-platform.example/api-approve/api/ap/approveApply/check")
                .post(data);
    }

    @Override
    public void loadAnnexList(Long relationId, String module) {
        // Both values are required because both are appended as path segments, the relation id
        // first and then the module.
        if (relationId == null || module == null) {
            return;
        }
        String url = "https://api.purchase-platform.example/api-annex/api/annex/queryList/" + relationId + "/" + module;
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<List<AnnexBean>>>() {
                }.getType(),
                (request, response) -> {
                    if (response != null && response.getData() != null) {
                        mView.onLoadAnnexListSuccess(response.getData());
                    } else {
                        mView.onLoadAnnexListFailure("附件列表加载失败");
                    }
                })
                .onFailure(failure -> mView.onLoadAnnexListFailure(failure != null ? failure.getMsg() : "加载失败"))
                .url(url)
                .get();
    }

    @Override
    public void addComment(String content, Long businessId) {
        // The comment is attached to an approval application: businessId is sent under the
        // approveApplyId key and keeps its Long type in this Object-valued map. loadApproveDetail,
        // by contrast, converts its id to a string.
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("approveApplyId", businessId);
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> {
                    // Only the two comment handlers re-check mView before use and fall back to a
                    // fixed message when the failure object is null. They also show a progress
                    // indicator on the view's context while the request runs.
                    if (mView != null) {
                        mView.onAddCommentSuccess();
                    }
                })
                .onFailure(failure -> {
                    if (mView != null) {
                        mView.onAddCommentFailure(failure != null ? failure.getMsg() : "添加评论失败");
                    }
                })
                .showProgress(mView.getContext())
                .url("https://api.purchase-platform.example/api-approve/api/ap/approveComment/add")
                .post(params);
    }

    @Override
    public void deleteComment(Long commentId) {
        // The comment id goes into the path and the deletion is sent as a GET with no body.
        String url = "https://api.purchase-platform.example/api-approve/api/ap/approveComment/delete/" + commentId;
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> {
                    if (mView != null) {
                        mView.onDeleteCommentSuccess();
                    }
                })
                .onFailure(failure -> {
                    if (mView != null) {
                        mView.onDeleteCommentFailure(failure != null ? failure.getMsg() : "删除评论失败");
                    }
                })
                .showProgress(mView.getContext())
                .url(url)
                .get();
    }
}
