/*
 * Fetches all score attachments of one purchase application with a single GET that puts the apply
 * ID in the URL path. It passes the resulting list, or a failure message, to the view.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.ScoreAttachmentBean;

import java.util.List;

/**
 * 评分附件列表 Presenter
 */
public class ScoreAttachmentListPresenter extends BasePresenterImpl<ScoreAttachmentListContract.View>
        implements ScoreAttachmentListContract.Presenter {

    @Override
    public void loadAttachmentList(String applyId, boolean showProgress) {
        // 发起 GET 请求
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<List<ScoreAttachmentBean>>>() {
                }.getType(),
                (request, response) -> {
                    if (mView != null) {
                        // The data is passed on as it arrives, so a null list reaches the view and
                        // leads to the empty state.
                        mView.onLoadAttachmentListSuccess(response.getData());
                    }
                }
        ).onFailure(failure -> {
            if (mView != null) {
                // A null failure object falls back to a fixed message.
                mView.onLoadAttachmentListFailure(failure != null ? failure.getMsg() : "加载附件列表失败");
            }
        }).showProgress(showProgress ? mView.getContext() : null)
                .url("https://api.purchase-platform.example/api-shop-purchase/api/shop/purchase/apply/queryAllRoundsAnnexList/" + applyId)
                .get();
    }
}
