/*
 * Builds the payment-approval network requests for a view and passes each result back through the
 * view's callbacks. Each method calls HttpClient.request with the view's network tag and a Gson
 * TypeToken for the response shape. It then attaches success and failure handlers, an endpoint,
 * and a GET or POST. The presenter holds no state of its own and reads mView from
 * BasePresenterImpl, so a view must be attached before any method runs. Most failure handlers fall
 * back to a fixed message when the failure object is null.
 */
package com.obtebex.purchasestore.pay_order.payment_approval;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.order.PurchaserOrderPay2DTO;
import com.obtebex.purchasestore.order.bean.NeedPayBean;
import com.obtebex.purchasestore.order.bean.OrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentApprovalPresenter extends BasePresenterImpl<PaymentApprovalContract.View> implements PaymentApprovalContract.Presenter {
    /**
     * Posts a page query for unpaid credit orders that leaves out the approving and
     * approve-rejected statuses. pageNumber and pageSize go into the current and size fields.
     */
    @Override
    public void loadPaymentApprovalList(String orderNo, int pageNumber, int pageSize, boolean showLoading) {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNumber);
        params.put("size", pageSize);
        params.put("status", "WAIT_PAY");
        params.put("credit", 1);
        final List<String> excludeStatus = new ArrayList<String>();
        excludeStatus.add("APPROVING");
        excludeStatus.add("APPROVE_REJECT");
        params.put("excludeStatus", excludeStatus);
        // A null or empty orderNo sends no orderCode, so the page covers every matching order
        // instead of one code.
        if (orderNo != null && !orderNo.isEmpty()) {
            params.put("orderCode", orderNo);
        }
        Request request = HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<PageVO<OrderBean.RecordsDTO>>>() {
                        }.getType(),
                        (request1, response) -> {
                            // A response with null data is reported as a failure with a no-data
                            // message, not as an empty page.
                            if (response.getData() != null) {
                                mView.onLoadPaymentApprovalListSuccess(response.getData());
                            } else {
                                mView.onLoadPaymentApprovalListFailure("暂无数据");
                            }
                        }).
                onFailure((failure) -> mView.onLoadPaymentApprovalListFailure(failure != null ? failure.getMsg() : "加载失败"));
        // The progress indicator is only attached on request, and it is set before url/post starts
        // the call.
        if (showLoading) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.purchase.example/api-shop-order/api/shopOrderInfo/queryPage")
                .post(params);
    }

    /**
     * The id is sent as the GET path argument, and String.valueOf turns a null id into the text
     * null. Success ignores the Boolean body and only notifies the view.
     */
    @Override
    public void cancelOrder(Long orderId) {
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<Boolean>>() {
                        }.getType(),
                        (request1, response) -> mView.onCancelOrderSuccess()).
                onFailure((failure) -> mView.onCancelOrderFailure(failure != null ? failure.getMsg() : "操作失败"))
                .showProgress(mView.getContext())
                .url("https://api.purchase.example/api-order/api/order/orderPurchaseInfo/rollback").get(String.valueOf(orderId));

    }

    /**
     * Sends the id and the free-text reason as a posted map body. As with cancel, success ignores
     * the Boolean result.
     */
    @Override
    public void rejectOrder(Long orderId, String reason) {
        final Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("reason", reason);
        Request request = HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<Boolean>>() {
                        }.getType(),
                        (request1, response) -> mView.onRejectOrderSuccess()).
                onFailure((failure) -> mView.onRejectOrderFailure(failure != null ? failure.getMsg() : "操作失败"))
                .showProgress(mView.getContext())
                .url("https://api.purchase.example/api-shop-order/api/shopOrderInfo/rejectCredit");
        request.post(params);
    }

    /**
     * The single id is wrapped in a list because the endpoint takes orderIds as a list parameter.
     * The NeedPayBean data goes to the view as-is, even when it is null.
     */
    @Override
    public void agreeOrder(Long orderId, Integer purchase) {
        ArrayList<Long> list = new ArrayList<>();
        list.add(orderId);
        Request request = HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<NeedPayBean>>() {
                        }.getType(),
                        (request1, response) -> mView.onAgreeOrderSuccess(response.getData())).
                onFailure((failure) -> mView.onAgreeOrderFailure(failure != null ? failure.getMsg() : "操作失败"))
                .showProgress(mView.getContext())
                .url("https://api.purchase.example/api-shop-order/api/shopOrderInfo/toPayShopOrder")
                .param("orderIds", list);
        // The ids travel as a request parameter, so the posted body is null.
        request.post(null);
    }

    /**
     * Posts the given DTO as the body. Failure calls the same success callback with null, so
     * requestPayDataSuccess must treat null as a failed request.
     */
    @Override
    public void requestPayStrData(PurchaserOrderPay2DTO baseRequest) {
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<PurchaserOrderPayVO>>() {
                        }.getType(),
                        (request1, response) -> mView.requestPayDataSuccess(response.getData()))
                .onFailure((failure) -> mView.requestPayDataSuccess(null))
                .url("https://api.purchase.example/api-order/api/needPay/pay/request")
                .showProgress(mView.getContext())
                .post(baseRequest);
    }

}
