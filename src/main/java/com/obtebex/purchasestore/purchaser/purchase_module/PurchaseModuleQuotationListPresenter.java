/*
 * Fetches the rounds of a purchase request and the quotations of one round over HTTP GET, and
 * hands each result to the matching view callback. Both requests build the same chain: a TypeToken
 * response type, so the JSON parses into a Response that wraps a list, then a success handler, a
 * failure handler, an optional progress dialog and the URL with the ids appended as path segments.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleQuotationBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleRoundsBean;

import java.util.List;

/**
 * 查看报价 Presenter
 */
public class PurchaseModuleQuotationListPresenter
        extends BasePresenterImpl<PurchaseModuleQuotationListContract.View>
        implements PurchaseModuleQuotationListContract.Presenter {

    /**
     * 加载轮次列表
     * @param applyId 采购申请ID
     * @param showProgress 是否显示加载动画
     */
    @Override
    public void loadRoundsList(String applyId, boolean showProgress) {
        // The anonymous TypeToken subclass keeps the list's element type at runtime, so the parsed
        // list holds round beans. Each callback checks mView again before using it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<PurchaseModuleRoundsBean>>>(){}.getType(),
                        (request, obj) -> {
                            if (mView != null) {
                                // getData may return null; the view treats null the same as an
                                // empty list.
                                mView.onLoadRoundsListSuccess(obj.getData());
                            }
                        })
                .onFailure(e -> {
                    if (mView != null) {
                        // A null error falls back to a fixed message, so the toast always has
                        // text.
                        mView.onLoadRoundsListFailure(e != null ? e.getMsg() : "加载轮次失败");
                    }
                })
                .showProgress(showProgress ? mView.getContext() : null)
                .url("https://api.shop.example/api-shop-purchase/api/shop/purchase/apply/rounds/getRoundsList/" + applyId)
                .get();
    }

    /**
     * 加载报价列表
     * @param applyId 采购申请ID
     * @param roundsId 轮次ID
     * @param showProgress 是否显示加载动画
     */
    @Override
    public void loadQuotationList(String applyId, Long roundsId, boolean showProgress) {
        // Works like loadRoundsList, with the round id added as a second path segment. When
        // showProgress is true the view's context is passed so a progress dialog is shown; when it
        // is false, null is passed.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<PurchaseModuleQuotationBean>>>(){}.getType(),
                        (request, obj) -> {
                            if (mView != null) {
                                mView.onLoadQuotationListSuccess(obj.getData());
                            }
                        })
                .onFailure(e -> {
                    if (mView != null) {
                        // The fallback message keeps the view's toast non-empty when no error
                        // object is given.
                        mView.onLoadQuotationListFailure(e != null ? e.getMsg() : "加载报价列表失败");
                    }
                })
                .showProgress(showProgress ? mView.getContext() : null)
                .url("https://api.shop.example/api-shop-purchase/api/shop/purchase/apply/business/inquiryList/" + applyId + "/" + roundsId)
                .get();
    }
}
