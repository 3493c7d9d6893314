/*
 * Requests one page of business qualification records for a purchase application by posting
 * applyId, current and size to the page-query endpoint. The parsed PageVO is handed unchanged to
 * the view's success callback, and any failure is reported as a message string.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.BusinessQualificationBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 资质信息列表 Presenter
 */
public class BusinessQualificationPresenter extends BasePresenterImpl<BusinessQualificationContract.View>
        implements BusinessQualificationContract.Presenter {

    @Override
    public void loadList(String applyId, int current, int size, boolean showProgress) {
        Map<String, Object> params = new HashMap<>();
        params.put("applyId", applyId);
        params.put("current", current);
        params.put("size", size);

        // The TypeToken tells HttpClient to parse the body as
        // Response<PageVO<BusinessQualificationBean>>. Both callbacks check mView first, because
        // the view may be null by the time a reply arrives.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<PageVO<BusinessQualificationBean>>>() {
                        }.getType(),
                        (request, response) -> {
                            if (mView != null) {
                                mView.onLoadListSuccess(response.getData());
                            }
                        })
                .onFailure(failure -> {
                    if (mView != null) {
                        // When no failure object is supplied, a fixed fallback message is shown
                        // instead of calling getMsg().
                        mView.onLoadListFailure(failure != null ? failure.getMsg() : "加载失败");
                    }
                })
                .showProgress(showProgress ? mView.getContext() : null)
                .url("https://api.purchase-platform.example/api-shop-purchase/api/shop/purchase/businessQualification/queryPage")
                .post(params);
    }
}
