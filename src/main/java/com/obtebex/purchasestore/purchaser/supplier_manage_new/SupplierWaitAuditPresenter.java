/*
 * Posts one paged query for suppliers awaiting review and forwards the outcome to the view. On
 * success the view gets the raw page object; otherwise it gets a bare failure call. The view
 * supplies the page number and size, and the presenter keeps no paging state of its own.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 待审核供应商列表Presenter
 */
public class SupplierWaitAuditPresenter extends BasePresenterImpl<SupplierWaitAuditContract.View> 
        implements SupplierWaitAuditContract.Presenter {

    @Override
    public void loadWaitAuditList(int pageNum, int pageSize, boolean showProgress) {
        Map<String, Object> paramsMap = new HashMap<>();
        // 分页参数
        paramsMap.put("current", pageNum);
        // No status or keyword filter is sent here, only the page number and size.
        paramsMap.put("size", pageSize);

        Request request = HttpClient.request(mView.getNetTag(), 
                new TypeToken<Response<PageVO<SupplierInfoBean>>>() {}.getType(),
                (tag, response) -> {
                    // Responses that arrive after mView is cleared are dropped without any
                    // callback.
                    if (mView != null) {
                        mView.onLoadWaitAuditListSuccess(response.getData());
                    }
                });
        request.onFailure((HttpFailure failure) -> {
            if (mView != null) {
                mView.onLoadWaitAuditListFailure();
            }
        });
        // The dialog uses the view's context, so it is shown only while a view is attached.
        if (showProgress && mView != null) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop-platform.example/api-shop-purchase/api/shop/supplier/manage/queryWaitPage");
        request.post(paramsMap);
    }
}
