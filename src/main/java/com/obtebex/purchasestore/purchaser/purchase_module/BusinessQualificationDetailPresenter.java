/*
 * Talks to the qualification service for the detail screen. loadDetail sends a GET for one record
 * with the business ID appended to the path, and audit POSTs a form map to the agree or refuse
 * endpoint chosen by isApprove. Both show a progress dialog on the view's context and report back
 * through the view callbacks.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.BusinessQualificationDetailBean;

import java.util.HashMap;
import java.util.Map;

public class BusinessQualificationDetailPresenter extends BasePresenterImpl<BusinessQualificationDetailContract.View> implements BusinessQualificationDetailContract.Presenter {

    @Override
    public void loadDetail(String businessId) {

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<BusinessQualificationDetailBean>>() {
        }.getType(), (request, result) -> {
            // mView is checked again inside the callbacks because they run later, once the request
            // returns.
            if (mView != null) {
                mView.onLoadDetailSuccess(result.getData());
            }
        }).onFailure(failure -> {
            if (mView != null) {
                // A null failure object falls back to a fixed message.
                mView.onLoadDetailFailure(failure != null ? failure.getMsg() : "加载详情失败");
            }
        }).showProgress(mView.getContext()).url("https://api.purchase-platform.example/api-shop-purchase/api/shop/purchase/businessQualification/queryDetails/" + businessId).get();
    }

    @Override
    public void audit(String businessId, boolean isApprove, String remark) {
        Map<String, String> param = new HashMap<>();
        param.put("businessId", businessId);
        // The remark is sent under the rejectReason key for both approval and rejection.
        param.put("rejectReason", remark);

        String url = isApprove ? "https://api.purchase-platform.example/api-shop-purchase/api/shop/purchase/businessQualification/approve/agree" : "https://api.purchase-platform.example/api-shop-purchase/api/shop/purchase/businessQualification/approve/refuse";

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (request, result) -> {
            if (mView != null) {
                mView.onAuditSuccess();
            }
        }).onFailure(failure -> {
            if (mView != null) {
                mView.onAuditFailure(failure != null ? failure.getMsg() : "操作失败");
            }
        }).showProgress(mView.getContext()).url(url).post(param);
    }

}
