/*
 * Builds and posts two paged supplier queries and hands their results back to the attached view.
 * loadSupplierList sends page, size, a fixed status of 2 and an optional keyword, then forwards
 * the raw page object to the view. loadPendingReviewCount asks the pending-review query for a
 * single row only to read its total. Each call builds its own request tagged with the view's net
 * tag. Both the success and failure callbacks skip the view once mView has become null.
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
 * 供应商管理（新版）Presenter
 */
public class SupplierManageNewPresenter extends BasePresenterImpl<SupplierManageNewContract.View> 
        implements SupplierManageNewContract.Presenter {

    @Override
    public void loadSupplierList(String keyword, int current, int size, boolean showProgress) {
        Map<String, Object> paramsMap = new HashMap<>();
        // 分页参数
        paramsMap.put("current", current);
        paramsMap.put("size", size);
        // The status value is sent on every list request, whether or not a keyword is given.
        paramsMap.put("status", 2);
        // 搜索关键词（可选）
        if (keyword != null && !keyword.trim().isEmpty()) {
            paramsMap.put("keyword", keyword);
        }

        Request request = HttpClient.request(mView.getNetTag(), 
                new TypeToken<Response<PageVO<SupplierInfoBean>>>() {}.getType(),
                (tag, response) -> {
                    if (mView != null) {
                        mView.onLoadSupplierListSuccess(response.getData());
                    }
                });
        request.onFailure((HttpFailure failure) -> {
            if (mView != null) {
                mView.onLoadSupplierListFailure();
            }
        });
        // The progress dialog is opt-in and needs a live view for its context.
        if (showProgress && mView != null) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop-platform.example/api-shop-purchase/api/shop/supplier/manage/queryPage");
        request.post(paramsMap);
    }

    @Override
    public void loadPendingReviewCount() {
        Map<String, Object> paramsMap = new HashMap<>();
        // Page 1 with size 1 keeps the response to at most one record, since only the page total
        // is read.
        paramsMap.put("current", 1);
        paramsMap.put("size", 1);

        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<SupplierInfoBean>>>() {}.getType(),
                (tag, response) -> {
                    if (mView != null) {
                        PageVO<SupplierInfoBean> page = response.getData();
                        // A missing page is reported as a count of 0, not as a failure.
                        int total = page != null ? page.getTotal() : 0;
                        mView.onLoadPendingReviewCountSuccess(total);
                    }
                });
        request.onFailure((HttpFailure failure) -> {
            if (mView != null) {
                mView.onLoadPendingReviewCountFailure();
            }
        });
        request.url("https://api.shop-platform.example/api-shop-purchase/api/shop/supplier/manage/queryWaitPage");
        request.post(paramsMap);
    }
}
