/*
 * Sends the supplier create, update, detail and organisation-search requests for the add/edit
 * screen and reports each outcome back to the attached view. Every method builds a request through
 * HttpClient with the view's net tag and a Gson TypeToken for the reply. It attaches a success
 * handler and a failure handler, and shows progress when a view is attached. Only then does it set
 * the URL and call post or get. Each handler re-checks mView because the reply can arrive after
 * the view has gone, and the failure handlers pass on only the failure message.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierInfoBean;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierOrgBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增/编辑供应商 Presenter
 */
public class SupplierAddEditPresenter extends BasePresenterImpl<SupplierAddEditContract.View> 
		implements SupplierAddEditContract.Presenter {

	@Override
	public void addSupplier(Map<String, Object> params) {
		// The String payload of the reply is never read, so success only tells the view that the
		// call went through and passes it no data.
		Request request = HttpClient.<Response<String>>request(
				mView.getNetTag(),
				new TypeToken<Response<String>>() {}.getType(),
				(request2, response) -> {
					if (mView != null) {
						mView.onAddSupplierSuccess();
					}
				});
		request.onFailure((failure) -> {
			if (mView != null) {
				mView.onAddSupplierFailure(failure.getMsg());
			}
		});
		if (mView != null) {
			request.showProgress(mView.getContext());
		}
		request.url("https://api.supplier-portal.example/api-shop-purchase/api/shop/supplier/manage/add");
		request.post(params);
	}

	@Override
	public void updateSupplier(Map<String, Object> params) {
		// This follows the same flow as addSupplier but uses the update endpoint. params is posted
		// unchanged, so this method adds nothing such as an id to it.
		Request request = HttpClient.<Response<String>>request(
				mView.getNetTag(),
				new TypeToken<Response<String>>() {}.getType(),
				(request2, response) -> {
					if (mView != null) {
						mView.onUpdateSupplierSuccess();
					}
				});
		request.onFailure((failure) -> {
			if (mView != null) {
				mView.onUpdateSupplierFailure(failure.getMsg());
			}
		});
		if (mView != null) {
			request.showProgress(mView.getContext());
		}
		request.url("https://api.supplier-portal.example/api-shop-purchase/api/shop/supplier/manage/update");
		request.post(params);
	}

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
		// supplierId is appended to the path without encoding. A null id becomes the text "null"
		// in the URL.
		request.url("https://api.supplier-portal.example/api-shop-purchase/api/shop/supplier/manage/queryDetails/" + supplierId);
		request.get();
	}

	@Override
	public void querySupplierOrg(String keyword) {
		Request request = HttpClient.<PageVO<SupplierOrgBean>>request(
				mView.getNetTag(),
				new TypeToken<Response<PageVO<SupplierOrgBean>>>() {}.getType(),
				(request2, response) -> {
					if (mView != null) {
						PageVO<SupplierOrgBean> pageData = response.getData();
						//判断不是空；再判断是否有供应商
						if (pageData != null && pageData.getRecords() != null) {
							mView.onQuerySupplierOrgSuccess(pageData.getRecords());
						} else {
							//没有供应商返回是为null
							mView.onQuerySupplierOrgSuccess(null);
						}
					}
				});
		request.onFailure((failure) -> {
			if (mView != null) {
				mView.onQuerySupplierOrgFailure(failure.getMsg());
			}
		});
		if (mView != null) {
			request.showProgress(mView.getContext());
		}
		Map<String, Object> params = new HashMap<>();
		// Every search sends the same paging values, size -1 and current 1, together with the
		// keyword exactly as given, which may be null.
		params.put("size", -1);
		params.put("current", 1);
		params.put("keyword", keyword);
		request.url("https://api.supplier-portal.example/api-org/api/org/supplier/queryPage");
		request.post(params);
	}

}
