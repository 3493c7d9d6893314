/*
 * Sends the three HTTP requests behind the quotation detail screen and sends each result back to
 * the contract view. Each method registers a success handler and a failure handler before issuing
 * the call, and both handlers check that the view is still attached. The requests are tagged with
 * the view's net tag.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleNegotiationResultBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleQuotationDetailBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleQuotationItemBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报价详情 Presenter
 */
public class PurchaseModuleQuotationDetailPresenter extends BasePresenterImpl<PurchaseModuleQuotationDetailContract.View> implements PurchaseModuleQuotationDetailContract.Presenter {

    /**
     * The ids are appended as path segments in business-then-rounds order. A null id therefore
     * appears in the path as the text produced by String.valueOf.
     */
    @Override
    public void loadQuotationDetail(String businessId, String roundsId) {
        // API地址：GET /api-shop-purchase/api/shop/purchase/apply/business/price/queryDetails/{businessId}/{roundsId}
        String url = "https://api.purchase-platform.example/api-shop-purchase/api/shop/purchase/apply/business/price/queryDetails/" + businessId + "/" + roundsId;

        // The TypeToken holds the generic response type so the body can be parsed into a Response
        // wrapper. Only its data payload reaches the view, and that payload may be null.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseModuleQuotationDetailBean>>() {
                }.getType(),
                (request1, response) -> {
                    if (mView != null) {
                        mView.onLoadQuotationDetailSuccess(response.getData());
                    }
                }
        );

        // The failure handler is registered before url and get are called, so it is in place when
        // the request is sent.
        request.onFailure(failure -> {
            if (mView != null) {
                // A null failure object is reported with a fixed loading-failed message instead of
                // a message read from it.
                mView.onLoadQuotationDetailFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });

        request.url(url);
        request.get();
    }

    @Override
    public void loadPurchaseList(String applyId, String businessId, String roundsId) {
        // API地址：POST /api-shop-purchase/api/shop/purchase/apply/business/inventoryPrice/queryList
        Map<String, Object> param = new HashMap<>();
        // All three ids are sent as string values in the body map that post receives.
        param.put("applyId", applyId);
        param.put("businessId", businessId);
        param.put("roundsId", roundsId);

        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<PurchaseModuleQuotationItemBean>>>() {
                }.getType(),
                (request1, response) -> {
                    if (mView != null) {
                        mView.onLoadPurchaseListSuccess(response.getData());
                    }
                }
        );

        request.onFailure(failure -> {
            if (mView != null) {
                mView.onLoadPurchaseListFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });

        request.url("https://api.purchase-platform.example/api-shop-purchase/api/shop/purchase/apply/business/inventoryPrice/queryList");
        request.post(param);
    }

    @Override
    public void loadNegotiationInfo(Long scoreId) {
        // API地址：GET /api-shop-purchase/api/shop/purchase/businessMemberScore/queryDetails/{id}
        String url = "https://api.purchase-platform.example/api-shop-purchase/api/shop/purchase/businessMemberScore/queryDetails/" + scoreId;

        // This request uses the same setup as the other two but chains the calls; the handlers are
        // still attached before get sends it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseModuleNegotiationResultBean>>() {
                }.getType(),
                (request1, response) -> {
                    if (mView != null) {
                        mView.onLoadNegotiationInfoSuccess(response.getData());
                    }
                }
        ).onFailure(failure -> {
            if (mView != null) {
                mView.onLoadNegotiationInfoFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        }).url(url).get();
    }
}
