/*
 * Sends the order actions of the bulk-payment screen to the server and passes each decoded
 * Response payload back to a matching callback on the attached view. Every method builds its call
 * with HttpClient.request, using the view's net tag and a TypeToken that fixes the data type
 * inside Response. It registers a success lambda and, in most methods, a failure lambda, may
 * attach a progress indicator bound to the view's Context, and then sets the url and fires the
 * call with post or get. The presenter keeps no fields of its own and reads mView from the base
 * class for every call, so a view must be attached before any method runs.
 */
package com.obtebex.purchasestore.order;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.order.bean.ApproveCheckDTO;
import com.obtebex.purchasestore.order.bean.InvalidGoodsBean;
import com.obtebex.purchasestore.order.bean.LogisticsBean;
import com.obtebex.purchasestore.order.bean.NeedPayBean;
import com.obtebex.purchasestore.order.bean.OrderBean;
import com.obtebex.purchasestore.order.bean.OrderDTO;
import com.obtebex.purchasestore.order.bean.UrgePaymentDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BulkPaymentPresenter extends BasePresenterImpl<BulkPaymentContract.View> implements BulkPaymentContract.Presenter {

    @Override
    public void queryOrderList(OrderDTO dto,boolean isShowProgress) {
        // The request is kept in a variable so the progress indicator can be added only when
        // isShowProgress is true; with false, the same query runs with no indicator.
        Request request= HttpClient.request(mView.getNetTag(), new TypeToken<Response<OrderBean>>() {
                }.getType(), (request1, o) -> mView.onQueryOrderSuccess(o.getData()))
                .onFailure(x -> {
                    mView.onQueryOrderFailure(x.getMsg());
                });
        if(isShowProgress){
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop-platform.example/api-shop-order/api/shopOrderInfo/queryPage").post(dto);

    }



    @Override
    public void deleteOrder(Long id) {
        // The id travels as the get argument through String.valueOf, so a null Long is sent as the
        // text "null". A failure is reported through onQueryOrderFailure.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request1, o) -> mView.onDeleteOrderSuccess(o.getData()))
                .onFailure(x -> {
                    mView.onQueryOrderFailure(x.getMsg());
                }).showProgress(mView.getContext())
                .url("https://api.shop-platform.example/api-shop-order/api/shopOrderInfo/delete").get(String.valueOf(id));
    }

    @Override
    public void sendReceive(Long id) {
        // A failure here goes to the generic onQueryFailure rather than to a callback specific to
        // receiving.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request1, o) -> mView.onSendReceiveSuccess(o.getData()))
                .onFailure(x -> {
                    mView.onQueryFailure(x.getMsg());
                }).showProgress(mView.getContext())
                .url("https://api.shop-platform.example/api-shop-order/api/shopOrderInfo/receive").get(String.valueOf(id));
    }

    @Override
    public void cancelOrder(ArrayList<String> list) {
        // Posts the whole list of order strings as the request body. It shares
        // onCancelOrderSuccess and onCancelOrderFailure with cancelOrders, so the view gets the
        // same callbacks from either path.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request1, o) -> mView.onCancelOrderSuccess(o.getData()))
                .onFailure(x -> {
                    mView.onCancelOrderFailure(x.getMsg());
                }).showProgress(mView.getContext())
                .url("https://api.shop-platform.example/api-shop-order/api/shopOrderInfo/cancelOrder").post(list);
    }

    @Override
    public void cancelOrders(String orderNo) {
        // Cancels by a single order number sent as the get argument, to the order service's
        // rollback path rather than the shop-order service used by cancelOrder.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request1, o) -> mView.onCancelOrderSuccess(o.getData()))
                .onFailure(x -> {
                    mView.onCancelOrderFailure(x.getMsg());
                }).showProgress(mView.getContext())
                .url("https://api.shop-platform.example/api-order/api/order/orderPurchaseInfo/rollback").get(orderNo);
    }

    @Override
    public void queryNeedPayId(Long id, Integer currentPayType, int needSealType) {
        // The single id is wrapped in a list because the ids go out as the "orderIds" parameter,
        // with an empty post body. For example, id 42 is sent as [42].
        List<Long> orderIds=new ArrayList<>();
        orderIds.add(id);
        // currentPayType and needSealType are not sent to the server. The lambda captures them and
        // returns them with the result, so the view knows how to continue once the payment data
        // arrives. No progress indicator is shown for this call.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<NeedPayBean>>() {
                }.getType(), (request1, o) -> mView.onQueryNeedPayIdSuccess(o.getData(),currentPayType,needSealType))
                .onFailure(x -> {
                    mView.onQueryNeedPayIdFailure(x.getMsg());
                }).url("https://api.shop-platform.example/api-shop-order/api/shopOrderInfo/toPayShopOrder").param("orderIds",orderIds).post(null);
    }

    @Override
    public void queryLogisticsInfo(String expressCode, String receivePhone) {
        // Both the express code and the receiver phone go out as parameters, with a null post
        // body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<LogisticsBean>>() {
                }.getType(), (request1, o) -> mView.onQueryLogisticsSuccess(o.getData()))
                .onFailure(x -> {
                    mView.onQueryLogisticsFailure(x.getMsg());
                }).showProgress(mView.getContext())
                .url("https://api.shop-platform.example/api-order/api/express/queryExpressInfo").param("expressCode",expressCode).param("receivePhone",receivePhone).post(null);
    }

    @Override
    public void queryApproveApplyCheck(ApproveCheckDTO dto) {
        // The payload type is Object, so the view receives the check result untyped and has to
        // interpret it itself.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(), (request1, o) -> mView.onQueryApproveApplyCheck(o.getData()))
                .onFailure(x -> {
                    mView.onQueryFailure(x.getMsg());
                }).showProgress(mView.getContext())
                .url("https://api.shop-platform.example/api-approve/api/ap/approveApply/check").post(dto);
    }

    @Override
    public void queryInvalidGoods(Long id,int _wareHouse_lapsExaminestatus) {
        // Only the id is sent. The id and the lapse-examine status are captured and handed back
        // with the result, so the callback can act on the order that was checked.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<InvalidGoodsBean>>() {
                }.getType(), (request1, o) -> mView.onqueryInvalidGoodsSuccess(o.getData(),id,_wareHouse_lapsExaminestatus))
                .onFailure(x -> {
                    mView.onqueryInvalidGoodsFailure(x.getMsg());
                }).showProgress(mView.getContext())
                .url("https://api.shop-platform.example/api-shop-goods/api/shopGoodCart/checkLapse").get(String.valueOf(id));
    }

    @Override
    public void againAddShopCart(Long addShopCartOrderId) {
        // A one-entry map with the key "id" becomes the post body; the capacity of 1 fits that
        // single key.
        Map<String,Object> params=new HashMap<>(1);
        params.put("id",addShopCartOrderId);
        // The failure lambda passes both the code and the message, so the view can branch on the
        // server code.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ArrayList<String>>>() {
                }.getType(), (request1, o) -> mView.onAgainAddShopCartSuccess(o.getData()))
                .onFailure(x -> {
                    mView.onAgainAddShopCartFailure(x.getCode(),x.getMsg());
                }).showProgress(mView.getContext())
                .url("https://api.shop-platform.example/api-shop-goods/api/shopGoodCart/againAddShopCart").post(params);
    }

    @Override
    public void queryNeedPayIdByOrderId(ArrayList<Long> orderIds) {
        // Posts the list of order ids as the body and receives a list of strings in return.
        // Failures also carry the server code.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ArrayList<String>>>() {
                }.getType(), (request1, o) -> mView.onQueryNeedPayIdByOrderIdSuccess(o.getData()))
                .onFailure(x -> {
                    mView.onNeedPayIdByOrderIdFailure(x.getCode(),x.getMsg());
                }).showProgress(mView.getContext())
                .url("https://api.shop-platform.example/api-order/api/needPay/queryNeedPayIdByOrderId").post(orderIds);
    }

    @Override
    public void queryOrderUrgePayment(UrgePaymentDTO data) {
        // Posts the urge-payment DTO and returns only the Boolean result to the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request1, o) -> mView.onQueryOrderUrgePaymentSuccess(o.getData()))
                .showProgress(mView.getContext())
                .url("https://api.shop-platform.example/api-shop-order/api/shopOrderInfo/urgePayment").post(data);
    }

    @Override
    public void queryRejectCredit(RejectCreditDTO rejectCreditDTO) {
        // Posts the reject-credit DTO and passes the Boolean result to onqueryRejectCreditSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request1, o) -> mView.onqueryRejectCreditSuccess(o.getData()))
                .showProgress(mView.getContext())
                .url("https://api.shop-platform.example/api-shop-order/api/shopOrderInfo/rejectCredit").post(rejectCreditDTO);
    }

    @Override
    public void requestPayStrData(PurchaserOrderPay2DTO model) {
        // A failure calls the same requestPayDataSuccess with null, so that callback must treat a
        // null payload as a failed payment request.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaserOrderPayVO>>() {
                }.getType(), (request1, o) -> mView.requestPayDataSuccess(o.getData()))
                .onFailure(x -> {
                    mView.requestPayDataSuccess(null);

                })
                .url("https://api.shop-platform.example/api-order/api/needPay/pay/request").showProgress(mView.getContext()).post(model);
    }
}
