/*
 * Turns the address screen's load and send actions into HTTP calls and hands the parsed results
 * back to the view. loadAddressList posts the paging parameters and works out hasMore from the
 * returned page bean. sendScoreLink issues a GET with the apply ID in the path and reports only
 * success or failure.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.ScoreAddressBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.ScoreAddressPageBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评分地址列表 Presenter
 */
public class ScoreAddressListPresenter extends BasePresenterImpl<ScoreAddressListContract.View>
        implements ScoreAddressListContract.Presenter {

    @Override
    public void loadAddressList(String applyId, int current, int size, boolean showProgress, boolean isRefresh) {
        // 构建请求参数
        Map<String, Object> params = new HashMap<>();
        // current and size are sent exactly as given; the activity chooses the page number and
        // keeps it in step with its own paging state.
        params.put("applyId", applyId);
        params.put("current", current);
        params.put("size", size);

        // 发起 POST 请求
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<ScoreAddressPageBean>>() {
                }.getType(),
                (request, response) -> {
                    // Each callback checks mView again before using it, because it may have been
                    // cleared by the time the response arrives.
                    if (mView != null) {
                        ScoreAddressPageBean pageBean = response.getData();
                        if (pageBean != null) {
                            List<ScoreAddressBean> records = pageBean.getRecords();
                            // Example: current 2 of 3 pages gives true, so another load-more is
                            // allowed; current 3 of 3 gives false.
                            boolean hasMore = pageBean.getCurrent() < pageBean.getPages();
                            mView.onLoadAddressListSuccess(records, isRefresh, hasMore);
                        } else {
                            // A response with no page bean counts as an empty success with no
                            // further pages, not as a failure.
                            mView.onLoadAddressListSuccess(null, isRefresh, false);
                        }
                    }
                }
        ).onFailure(failure -> {
            if (mView != null) {
                // A null failure object falls back to a fixed message, so the view always gets
                // text to show.
                mView.onLoadAddressListFailure(failure != null ? failure.getMsg() : "加载评分地址列表失败");
            }
        }).showProgress(showProgress ? mView.getContext() : null)
                .url("https://api.purchase-platform.example/api-shop-purchase/api/shop/purchase/applyScoreTeam/queryPage")
                .post(params);
    }

    /**
     * The response body is typed as Object and never read; only whether the call succeeded
     * matters. The progress indicator is always requested.
     */
    @Override
    public void sendScoreLink(String applyId) {
        // 发起 GET 请求
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> {
                    if (mView != null) {
                        mView.onSendScoreLinkSuccess();
                    }
                }
        ).onFailure(failure -> {
            if (mView != null) {
                mView.onSendScoreLinkFailure(failure != null ? failure.getMsg() : "发送评分链接失败");
            }
        }).showProgress(mView.getContext())
                .url("https://api.purchase-platform.example/api-shop-purchase/api/shop/purchase/apply/sendScoreMsg/" + applyId)
                .get();
    }
}
