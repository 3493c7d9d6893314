/*
 * Loads one supplier's details and submits the approve or reject decision for the audit page. It
 * uses the same pattern as SupplierAddEditPresenter: build an HttpClient request with the view's
 * net tag, then attach success and failure handlers that re-check mView. After that it shows
 * progress and calls get or post last, once the URL is set. The detail call uses the same
 * queryDetails path with the id appended.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 供应商审核 Presenter
 */
public class SupplierAuditPresenter extends BasePresenterImpl<SupplierAuditContract.View> 
		implements SupplierAuditContract.Presenter {

	@Override
	public void getSupplierDetail(String supplierId) {
		Request request = HttpClient.<SupplierInfoBean>request(
				mView.getNetTag(),
				new TypeToken<Response<SupplierInfoBean>>() {}.getType(),
				(request2, response) -> {
					if (mView != null) {
						mView.onGetSupplierDetailSuccess(response.getData());
					}
				});
		request.onFailure((failure) -> {
			if (mView != null) {
				mView.onGetSupplierDetailFailure(failure.getMsg());
			}
		});
		if (mView != null) {
			request.showProgress(mView.getContext());
		}
		request.url("https://api.supplier-portal.example/api-shop-purchase/api/shop/supplier/manage/queryDetails/" + supplierId);
		request.get();
	}

	@Override
	public void auditSupplier(String id, String auditStatus, String auditRemark) {
		Map<String, Object> params = new HashMap<>();
		params.put("id", id);
		params.put("auditStatus", auditStatus);
		// A null remark leaves the auditRemark key out of the body entirely, whereas an empty
		// string is still sent. auditStatus is sent as the string "1" or "0".
		if (auditRemark != null) {
			params.put("auditRemark", auditRemark);
		}

		Request request = HttpClient.<Response<Object>>request(
				mView.getNetTag(),
				new TypeToken<Response<Object>>() {}.getType(),
				(request2, response) -> {
					// The reply body is not read, so any successful reply counts as a completed
					// audit.
					if (mView != null) {
						mView.onAuditSuccess();
					}
				});
		request.onFailure((failure) -> {
			if (mView != null) {
				mView.onAuditFailure(failure.getMsg());
			}
		});
		if (mView != null) {
			request.showProgress(mView.getContext());
		}
		request.url("https://api.supplier-portal.example/api-shop-purchase/api/shop/supplier/manage/audit");
		request.post(params);
	}

}
