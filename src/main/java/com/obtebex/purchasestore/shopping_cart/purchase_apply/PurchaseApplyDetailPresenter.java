/*
 * Sends the network requests for the purchase-application detail screen. These load the
 * application and its approval records, submit an approval decision, add or delete a comment,
 * generate an order from the application and look up what must be paid for an order. Each method
 * builds one HttpClient request tagged with the view's net tag. Gson decodes the body, through a
 * TypeToken, into a Response of the expected type, and the data or the failure message goes to a
 * matching success/failure pair on mView. The presenter holds no state of its own, so calls do not
 * depend on one another. mView is dereferenced as each request is built, so it must be attached
 * before any method is called.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.order.bean.ApproveCheckDTO;
import com.obtebex.purchasestore.order.bean.NeedPayBean;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.GenerateOrderResult;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.PurchaseApplyRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseApplyDetailPresenter extends BasePresenterImpl<PurchaseApplyDetailContract.View> implements PurchaseApplyDetailContract.Presenter {

    @Override
    public void loadDetail(Long id) {
        // Plain GET with the id appended to the path, so a null id becomes the text "null" in the
        // URL. Whatever data comes back, including null, is passed straight to the view. No
        // progress dialog is shown for this background load.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PurchaseApplyRecord>>() {
                }.getType(),
                (Request.RequestSuccessListener<Response<PurchaseApplyRecord>>) (request, response)
                        -> mView.onLoadDetailSuccess(response.getData()))
                .onFailure((Request.RequestFailureListener) failure
                        -> mView.onLoadDetailFailure(failure.getMsg()))
                .url("https://api.shop.example/api-shop-order/api/purchaseApply/queryDetails/" + id)
                .get();
    }

    @Override
    public void loadApproveDetail(Long relationId) {
        // The fixed businessType goes with relationId so the approval service can scope the lookup
        // to purchase applications. The result is a list of approval records handed to the view
        // unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("businessType", "SHOP_PURCHASE_APPLY");
        params.put("relationId", relationId);
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<PurchaserApplyApproveVO>>>() {
                }.getType(),
                (Request.RequestSuccessListener<Response<List<PurchaserApplyApproveVO>>>) (request, response)
                        -> mView.onLoadApproveDetailSuccess(response.getData()))
                .onFailure((Request.RequestFailureListener) failure
                        -> mView.onLoadApproveDetailFailure(failure.getMsg()))
                .url("https://api.shop.example/api-approve/api/ap/approveApply/detail")
                .post(params);
    }

    @Override
    public void approveCheck(ApproveCheckDTO dto) {
        // The DTO is posted as the whole body. The success callback carries no data, so the view
        // must reload if it wants the new approval state. Unlike the loads, this action shows a
        // progress dialog.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                (Request.RequestSuccessListener<Response<Object>>) (request, response)
                        -> mView.onApproveCheckSuccess())
                .onFailure((Request.RequestFailureListener) failure
                        -> mView.onApproveCheckFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-approve/api/ap/approveApply/check")
                .post(dto);
    }

    @Override
    public void addComment(String content, Long approveApplyId) {
        // The comment text and the approval-apply id are sent as a small JSON map. Success returns
        // nothing to the view.
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("approveApplyId", approveApplyId);
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                (Request.RequestSuccessListener<Response<Object>>) (request, response)
                        -> mView.onAddCommentSuccess())
                .onFailure((Request.RequestFailureListener) failure
                        -> mView.onAddCommentFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-approve/api/ap/approveComment/add")
                .post(params);
    }

    @Override
    public void deleteComment(Long id) {
        // Deletion is a GET with the comment id in the path, not a POST with a body.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                (Request.RequestSuccessListener<Response<Object>>) (request, response)
                        -> mView.onDeleteCommentSuccess())
                .onFailure((Request.RequestFailureListener) failure
                        -> mView.onDeleteCommentFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-approve/api/ap/approveComment/delete/" + id)
                .get();
    }

    @Override
    public void generateOrder(Long id) {
        // The id travels in the path, so an empty object is posted only to make this a POST with a
        // body.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<GenerateOrderResult>>() {
                }.getType(),
                (Request.RequestSuccessListener<Response<GenerateOrderResult>>) (request, response) -> {
                    // A successful HTTP call with no data is routed to the failure callback with a
                    // fixed message. This way onGenerateOrderSuccess only ever receives a non-null
                    // result.
                    GenerateOrderResult result = response.getData();
                    if (result != null) {
                        mView.onGenerateOrderSuccess(result);
                    } else {
                        mView.onGenerateOrderFailure("返回数据为空");
                    }
                })
                .onFailure((Request.RequestFailureListener) failure
                        -> mView.onGenerateOrderFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-shop-order/api/purchaseApply/generateOrder/" + id)
                .post(new Object());
    }

    @Override
    public void queryNeedPayId(Long orderId, Integer type, int index) {
        // The endpoint takes a list of order ids, so the single id is wrapped in a one-element
        // list and sent as a request parameter with a null body. type and index are never sent;
        // they are handed back to the success callback so the view knows which action and position
        // the answer belongs to.
        List<Long> orderIds = new ArrayList<>();
        orderIds.add(orderId);
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<NeedPayBean>>() {
                }.getType(),
                (Request.RequestSuccessListener<Response<NeedPayBean>>) (request, response)
                        -> mView.onQueryNeedPayIdSuccess(response.getData(), type, index))
                .onFailure((Request.RequestFailureListener) failure
                        -> mView.onQueryNeedPayIdFailure(failure.getMsg()))
                .url("https://api.shop.example/api-shop-order/api/shopOrderInfo/toPayShopOrder")
                .param("orderIds", orderIds)
                .post(null);
    }
}
