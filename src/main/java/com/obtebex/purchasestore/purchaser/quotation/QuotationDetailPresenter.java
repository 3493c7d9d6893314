/*
 * Loads quotation data over HTTP for the detail screen. It builds one GET request, with both ids
 * in the URL path, and one POST request, with the parameter map as its body. Each request is
 * registered with the view's network tag and parsed into a Response of the bean type. Success
 * passes on the response data, and failure passes on a message. Every callback checks mView first,
 * because the view may be gone by the time a reply arrives.
 */
package com.obtebex.purchasestore.purchaser.quotation;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.quotation.bean.QuotationInventoryItemBean;
import com.obtebex.purchasestore.purchaser.quotation.bean.QuotationPriceDetailBean;

import java.util.List;
import java.util.Map;

/**
 * 报价详情页面 - Presenter 实现
 */
public class QuotationDetailPresenter extends BasePresenterImpl<QuotationDetailContract.View> implements QuotationDetailContract.Presenter {

    /**
     * 加载报价详情（交货日期、报价内容）
     *
     * @param businessId 业务 ID
     * @param roundsId   轮次 ID
     * @param showPb     是否显示进度条
     */
    @Override
    public void loadPriceDetail(Long businessId, Long roundsId, boolean showPb) {
        // GET /api/shop/purchase/apply/business/price/queryDetails/{businessId}/{roundsId}
        String url = "https://api.purchase-platform.example/api-shop-purchase/api/shop/purchase/apply/business/price/queryDetails/"
                + businessId + "/" + roundsId;
        // mView is used here without a null check, so both loaders must be called while the view
        // is attached. The anonymous TypeToken keeps the full generic type for parsing.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<QuotationPriceDetailBean>>() {
                }.getType(), (req, response) -> {
                    if (mView != null) {
                        // The data may be null; the activity treats null as "nothing to show".
                        mView.onLoadPriceDetailSuccess(response.getData());
                    }
                });
        request.onFailure(failure -> {
            if (mView != null) {
                // A null failure object is reported with the fixed text "加载失败".
                mView.onLoadPriceDetailFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        if (showPb && mView != null) {
            request.showProgress(mView.getContext());
        }
        // Callbacks and progress are set up before get() sends the request, so no reply can arrive
        // before they exist.
        request.url(url);
        request.get();
    }

    /**
     * 加载报价清单
     *
     * @param params 请求参数（applyId, businessId, roundsId）
     * @param showPb 是否显示进度条
     */
    @Override
    public void loadInventoryList(Map<String, Object> params, boolean showPb) {
        // POST /api/shop/purchase/apply/business/inventoryPrice/queryList
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<QuotationInventoryItemBean>>>() {
                }.getType(), (req, response) -> {
                    if (mView != null) {
                        // A null or empty list reaches the activity, which then shows a total of
                        // ¥0.00.
                        mView.onLoadInventoryListSuccess(response.getData());
                    }
                });
        request.onFailure(failure -> {
            if (mView != null) {
                mView.onLoadInventoryListFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        if (showPb && mView != null) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.purchase-platform.example/api-shop-purchase/api/shop/purchase/apply/business/inventoryPrice/queryList");
        // Sends the map as given; the activity puts applyId, businessId and roundsId into it.
        request.post(params);
    }
}
