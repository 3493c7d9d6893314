/*
 * Sends the supplier detail page's two requests: deleting a supplier and loading one page of its
 * quote records. Each builds a parameter map and posts it through HttpClient, tagged with the
 * view's network tag. The result is then forwarded to the matching view callback. Neither method
 * keeps state between calls.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import android.text.TextUtils;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierQuoteRecordBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 供应商详情 Presenter
 */
public class SupplierDetailNewPresenter extends BasePresenterImpl<SupplierDetailNewContract.View>
        implements SupplierDetailNewContract.Presenter {

    private static final String DELETE_SUPPLIER_URL =
            "https://api.purchase-platform.example/api-shop-purchase/api/shop/supplier/manage/delete";

    private static final String QUERY_PRICE_PAGE_URL =
            "https://api.purchase-platform.example/api-shop-purchase/api/shop/purchase/apply/business/queryPricePage";

    @Override
    public void deleteSupplier(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        // The response body is ignored. Any reply that reaches the success handler counts as a
        // completed delete. A progress dialog is shown on the view's context while the request
        // runs.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {}.getType(),
                (request, response) -> {
                    // Each callback checks mView again, so a view cleared before the reply arrives
                    // receives no callback.
                    if (mView != null) {
                        mView.onDeleteSupplierSuccess();
                    }
                }).onFailure(failure -> {
                    if (mView != null) {
                        mView.onDeleteSupplierFailure(failure.getMsg());
                    }
                }).showProgress(mView.getContext())
                .url(DELETE_SUPPLIER_URL)
                .post(params);
    }

    @Override
    public void loadQuoteList(String supplierId, int current, int size, Integer status) {
        Map<String, Object> params = new HashMap<>();
        params.put("supplierId", supplierId); // 供应商ID（供应商组织ID）
        params.put("current", current);
        params.put("size", size);

        // 状态筛选
        if (status != null) {
            params.put("status", status);
        }

        // 从本地存储获取采购商ID（公司ID）
        String companyId = MMKVUtils.getData("company_id", "0");
        if (!TextUtils.isEmpty(companyId)) {
            params.put("purchaseId", companyId); // 采购商ID（公司ID）
        }

        // No progress dialog is used here. The activity's refresh layout indicators are ended in
        // both callbacks instead.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<SupplierQuoteRecordBean>>>() {}.getType(),
                (request, response) -> {
                    if (mView != null) {
                        // May be null. The activity's success callback handles a null page by
                        // clearing page 1 and returning.
                        PageVO<SupplierQuoteRecordBean> pageVO = response.getData();
                        mView.onLoadQuoteListSuccess(pageVO);
                    }
                }).onFailure(failure -> {
                    if (mView != null) {
                        mView.onLoadQuoteListFailure(failure.getMsg());
                    }
                })
                .url(QUERY_PRICE_PAGE_URL)
                .post(params);
    }
}
