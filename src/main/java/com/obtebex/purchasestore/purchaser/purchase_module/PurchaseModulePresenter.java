/*
 * Loads a page of purchase applies for the list screen. It posts the caller's params map to the
 * queryPage endpoint and hands the decoded PageVO<PurchaseModuleBean> to the view, or signals a
 * failure with no details.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleBean;

import java.util.Map;

public class PurchaseModulePresenter extends BasePresenterImpl<PurchaseModuleContract.View> implements PurchaseModuleContract.Presenter {

    /**
     * Same base path as the detail presenter; the list endpoint is appended when the request is
     * sent.
     */
    private static final String URL_PURCHASE = "https://api.purchase.example/api-shop-purchase/api/shop/purchase";

    @Override
    public void requestData(Map<String, Object> params) {
        // Both callbacks skip the view if it was detached before the request
        // completes. A failure carries no message to the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<PurchaseModuleBean>>>() {
                }.getType(),
                (request, response) -> {
                    // The whole PageVO is passed on unchanged, unlike the detail presenter's
                    // supplier loader, which unwraps only its records.
                    if (mView != null) mView.requestDataSuccess(response.getData());
                })
                .onFailure(failure -> {
                    if (mView != null) mView.requestDataFailure();
                })
                .url(URL_PURCHASE + "/apply/queryPage")
                .post(params);
    }

}
