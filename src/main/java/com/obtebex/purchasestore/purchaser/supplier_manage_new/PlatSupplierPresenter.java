/*
 * Sends the supplier-management network requests for one screen and hands each parsed result back
 * to the attached view. Each public method builds its parameters and creates a request tagged with
 * the view's net tag and a Gson TypeToken for the expected Response envelope. It then registers
 * success and failure callbacks, may show a progress indicator, and only then sets the URL and
 * fires POST or GET. The callbacks re-check mView for null because they run after the request
 * returns and the view may be gone by then. Creating the request reads mView right away, so each
 * method needs an attached view when it is called.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.PlatSupplierBean;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.PlatSupplierBusinessInfoBean;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.PlatSupplierProductBean;

import java.util.HashMap;
import java.util.Map;

public class PlatSupplierPresenter extends BasePresenterImpl<PlatSupplierContract.View>
        implements PlatSupplierContract.Presenter {

    @Override
    public void getProductList(String teamId, int page, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("current", page);
        // The size sent is the constant 10000000 and the pageSize argument is not sent, so the
        // page number and teamId are the only caller-controlled values in this query.
        params.put("size", 10000000);
        params.put("teamId", teamId);


        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse data
        // into PageVO of PlatSupplierProductBean; a plain class literal would lose the type
        // arguments.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<PlatSupplierProductBean>>>() {
        }.getType(), (r, response) -> {
            if (mView != null) {
                mView.onGetProductListSuccess(response.getData());
            }
        });

        request.onFailure(failure -> {
        });

        request.url("https://api.purchase-platform.example/api-mall/api/spu/platSupplierQueryPage");
        request.post(params);
    }

    @Override
    public void getBusinessInfo(String id) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PlatSupplierBusinessInfoBean>>() {
        }.getType(), (r, response) -> {
            if (mView != null) {
                mView.onGetBusinessInfoSuccess(response.getData());
            }
        });

        request.onFailure(failure -> {
        });

        // The id is appended as the last path segment and the body is an empty map, so the lookup
        // is keyed only by that segment.
        request.url("https://api.purchase-platform.example/api-org/api/tianyancha/queryInfo/normal/" + id);
        request.post(new HashMap<>());
    }

    @Override
    public void loadPlatSupplierList(String searchText, int page, int pageSize, boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("current", page);
        params.put("size", pageSize);
        // Blank or whitespace-only text leaves out the keyword entirely, while non-blank text is
        // sent as typed and untrimmed, so "  abc " goes out with its spaces.
        if (searchText != null && !searchText.trim().isEmpty()) {
            params.put("keyword", searchText);
        }

        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<PlatSupplierBean>>>(){}.getType(),
                (r, response) -> {
                    if (mView != null) {
                        mView.onLoadPlatSupplierListSuccess(response.getData());
                    }
                }
        );

        request.onFailure(failure -> {
            if (mView != null) {
                // A null failure still reaches the view, with a fixed fallback message in place of
                // failure.getMsg().
                mView.onLoadPlatSupplierListFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });

        // Progress is shown only for refresh loads, so loading later pages shows no progress
        // indicator.
        if (isRefresh && mView != null) {
            request.showProgress(mView.getContext());
        }


        request.url("https://api.purchase-platform.example/api-shop-purchase/api/shop/supplier/manage/queryPlatSupplierPage");
        request.post(params);
    }

    @Override
    public void inviteSupplier(PlatSupplierBean supplier) {
        // 构建请求参数
        Gson gson = new Gson();
        // Round-trips the bean through JSON to get a mutable map keyed by its serialized field
        // names; Gson's untyped map parsing turns numeric fields into Double, and those are the
        // values that get posted.
        String json = gson.toJson(supplier);
        Map<String, Object> params = gson.fromJson(json, new TypeToken<Map<String, Object>>(){}.getType());

        // The current user's name is read from the stored user_info entry, with an empty
        // UserInfoBean passed as the default.
        params.put("dutyName", MMKVUtils.getData("user_info", new UserInfoBean()).getName());
        params.put("inviteFlag", true);

        // 处理字段映射
        params.put("supplierLink", params.get("supplierDutyName"));
        // Together with the line above, this copies the duty contact's name and phone into
        // supplierLink and supplierPhone; a source key that is absent gives a null value.
        params.put("supplierPhone", params.get("supplierDutyPhone"));

        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>(){}.getType(),
                (r, response) -> {
                    if (mView != null) {
                        mView.onInviteSupplierSuccess();
                    }
                }
        );

        request.onFailure(failure -> {
            if (mView != null) {
                mView.onInviteSupplierFailure(failure != null ? failure.getMsg() : "邀请失败");
            }
        });

        if (mView != null) {
            request.showProgress(mView.getContext());
        }

        request.url("https://api.purchase-platform.example/api-shop-purchase/api/shop/supplier/manage/add");
        request.post(params);
    }

    @Override
    public void getPlatSupplierDetail(String supplierId) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PlatSupplierBean>>(){}.getType(),
                (r, response) -> {
                    if (mView != null) {
                        mView.onGetPlatSupplierDetailSuccess(response.getData());
                    }
                }
        );

        request.onFailure(failure -> {
            if (mView != null) {
                mView.onGetPlatSupplierDetailFailure(failure != null ? failure.getMsg() : "获取详情失败");
            }
        });

        if (mView != null) {
            request.showProgress(mView.getContext());
        }

        request.url("https://api.purchase-platform.example/api-shop-purchase/api/shop/supplier/manage/queryPlatSupplierDetails/" + supplierId);
        // Unlike the other calls this one is a GET, with supplierId as the last path segment and
        // no body.
        request.get();
    }

}
