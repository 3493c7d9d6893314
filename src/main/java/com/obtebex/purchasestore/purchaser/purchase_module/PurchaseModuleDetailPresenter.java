/*
 * Implements the detail-screen presenter by building one HTTP request per loader against the
 * purchase or annex base URL. It decodes each response into the bean type given by a Gson
 * TypeToken and forwards the data, or a failure message, to the attached view. Every loader
 * follows the same order: build the URL, register the success handler, register the failure
 * handler, then dispatch with get() or post(). Each callback checks mView, because the view may
 * detach before the reply arrives, and a failure with no failure object reports a fixed fallback
 * text. The view must be attached when a loader is called, since mView.getNetTag() is read before
 * any check.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.plan_info.bean.PlanInfoDetailItemBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.AnnexBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseApplyDetailBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseBillInfoBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseInviteSupplierBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseRoundsInfoBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseRuleConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseModuleDetailPresenter extends BasePresenterImpl<PurchaseModuleDetailContract.View> implements PurchaseModuleDetailContract.Presenter {

    private static final String URL_PURCHASE = "https://api.purchase.example/api-shop-purchase/api/shop/purchase";
    private static final String URL_ANNEX = "https://api.purchase.example/api-annex/api/annex";

    @Override
    public void loadApplyDetail(String id,boolean isLoading) {
        String url = URL_PURCHASE+"/apply/queryDetails/"+id;
        // The request is tagged with the view's net tag. The anonymous TypeToken subclass captures
        // the full generic type, so the body decodes as Response<PurchaseApplyDetailBean> rather
        // than a raw Response.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseApplyDetailBean>>() {
        }.getType(), (request1, response) -> {
            if(mView != null){
                mView.onLoadApplyDetailSuccess(response.getData());
            }
        });
        request.onFailure(failure -> {
            if(mView != null){
                mView.onLoadApplyDetailFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        // Progress is shown only when the caller asks for it and a view is attached, because the
        // view supplies the context; it is set up before get() sends the request.
        if(isLoading && mView != null){
            request.showProgress(mView.getContext());
        }
        request.url(url).get();
    }

    @Override
    public void loadInventory(Long bizId, Integer inventoryType) {
        // A null inventoryType becomes 0 in the path; for example, bizId 5 with a null type gives
        // .../apply/inventory/queryList/5/0.
        String url = URL_PURCHASE+"/apply/inventory/queryList/"+bizId+"/"+(inventoryType != null ? inventoryType : 0);
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<PlanInfoDetailItemBean>>>() {
        }.getType(), (request1, response) -> {
            if(mView != null){
                mView.onLoadInventorySuccess(response.getData());
            }
        });
        request.onFailure(failure -> {
            if(mView != null){
                mView.onLoadInventoryFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        request.url(url).get();
    }

    @Override
    public void loadRuleConfig(Long applyId) {
        // A null id returns before any request is built, so neither callback fires and the view
        // gets no reply at all.
        if(applyId == null){
            return;
        }

        String url = URL_PURCHASE+"/apply/rule/queryDetails/"+applyId;
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseRuleConfigBean>>() {
        }.getType(), (request1, response) -> {
            if(mView != null){
                mView.onLoadRuleConfigSuccess(response.getData());
            }
        });
        request.onFailure(failure -> {
            if(mView != null){
                mView.onLoadRuleConfigFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        request.url(url).get();
    }

    @Override
    public void loadBillInfo(Long bizId) {
        if(bizId == null){
            return;
        }
        String url = URL_PURCHASE+"/apply/bill/getBill/"+bizId;
        // The bill and rounds lookups follow the same single-GET pattern; only the path segment
        // and the bean type change.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseBillInfoBean>>() {}.getType(), (request1, response) -> {
            if(mView != null){
                mView.onLoadBillInfoSuccess(response.getData());
            }
        });
        request.onFailure(failure -> {
            if(mView != null){
                mView.onLoadBillInfoFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        request.url(url).get();
    }

    @Override
    public void loadRoundsInfo(Long bizId) {
        if (bizId == null) {
            return;
        }

        String url = URL_PURCHASE + "/apply/rounds/getRounds/" + bizId;
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseRoundsInfoBean>>() {}.getType(), (request1, response) -> {
            if (mView != null) {
                mView.onLoadRoundsInfoSuccess(response.getData());
            }
        });
        request.onFailure(failure -> {
            if (mView != null) {
                mView.onLoadRoundsInfoFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        request.url(url).get();
    }

    @Override
    public void loadInviteSupplier(String id) {
        if(id == null){
            return;
        }
        // The page query is posted as a body map holding applyId from the argument, current set to
        // 1 and size set to -1.
        Map<String, Object> params = new HashMap<>();
        params.put("applyId",id);
        params.put("current",1);
        params.put("size",-1);
        String url = URL_PURCHASE+"/apply/invite/client/queryPage";
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<PurchaseInviteSupplierBean>>>() {
        }.getType(), (request1, response) -> {
            if(mView != null){
                PageVO<PurchaseInviteSupplierBean> pageVO = response.getData();
                // Only the records list reaches the view; a missing page object gives the view
                // null rather than an empty list.
                List<PurchaseInviteSupplierBean> data = pageVO != null ? pageVO.getRecords():null;
                mView.onLoadInviteSupplierSuccess(data);
            }
        });
        request.onFailure(failure -> {
            if(mView != null){
                mView.onLoadInviteSupplierFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        request.url(url).post(params);
    }

    @Override
    public void loadAnnexList(Long bigId, String annexType) {
        // Both values become path segments, so if either is null the method returns without a
        // request or any callback.
        if(bigId == null || annexType == null){
            return;
        }

        String url = URL_ANNEX+"/queryList/"+bigId+"/"+annexType;
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<AnnexBean>>>() {
        }.getType(), (request1, response) -> {
            if(mView != null){
                // annexType is captured by the lambda and passed back, so the view can tell which
                // annex list this reply answers.
                mView.onLoadAnnexListSuccess(response.getData(),annexType);
            }
        });
        request.onFailure(failure -> {
            if(mView != null){
                mView.onLoadAnnexListFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        request.url(url).get();
    }
}
