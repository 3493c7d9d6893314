/*
 * Carries out every order-screen request against the backend and forwards each outcome to the
 * attached View. Each method builds a request through HttpClient using the View's network tag. It
 * supplies a TypeToken of Response<T> so the body's data is read as T, and adds a success lambda
 * that passes response.getData() to the matching View callback. Most methods also attach a failure
 * handler, a progress indicator bound to the View's Context, the endpoint, and finally a get or
 * post that ends the chain. The presenter keeps no state of its own and relies on mView, inherited
 * from BasePresenterImpl, being set while requests run.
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

public class OrderPresenter extends BasePresenterImpl<OrderContract.View> implements OrderContract.Presenter {

    @Override
    public void queryOrderList(OrderDTO dto, boolean showDialog) {
       // The request is held in a variable so that the progress indicator can be added only when
       // showDialog is true; list refreshes can run silently.
       Request request = HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<OrderBean>>() {
                        }.getType(),
                        (request1, response) -> mView.onQueryOrderSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryOrderFailure(failure.getMsg()));

       if (showDialog){
           request.showProgress(mView.getContext());
       }
        // The paging filter DTO is the POST body.
        request .url("https://api.purchase-store.example/api-shop-order/api/shopOrderInfo/queryPage")
                .post(dto);
    }

    @Override
    public void deleteOrder(Long orderId) {
        // Success reports the server's Boolean. Failure goes through onQueryOrderFailure, the same
        // callback queryOrderList uses.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                        }.getType(), (request1, response) -> {
                    mView.onDeleteOrderSuccess(response.getData());
                })
                .onFailure(failure -> mView.onQueryOrderFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.purchase-store.example/api-shop-order/api/shopOrderInfo/delete")
                .get(String.valueOf(orderId));
    }

    @Override
    public void sendReceive(Long orderId) {
        // Confirms receipt of an order; the id is converted to a string for the GET.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                        }.getType(),
                        (request1, response) -> mView.onSendReceiveSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.purchase-store.example/api-shop-order/api/shopOrderInfo/receive")
                .get(String.valueOf(orderId));
    }

    @Override
    public void cancelOrder(ArrayList<String> orderIds) {
        // All selected ids go in one POST body, so the View gets one Boolean for the whole batch.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                        }.getType(), (request1, response) -> {
                    mView.onCancelOrderSuccess(response.getData());
                })
                .onFailure(failure -> mView.onCancelOrderFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.purchase-store.example/api-shop-order/api/shopOrderInfo/cancelOrder")
                .post(orderIds);
    }

    @Override
    public void cancelOrders(String orderId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                        }.getType(), (request1, response) -> {
                    mView.onCancelOrderSuccess(response.getData());
                })
                .onFailure(failure -> mView.onCancelOrderFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.purchase-store.example/api-order/api/order/orderPurchaseInfo/rollback")
                .get(orderId);
    }



    @Override
    public void queryNeedPayId(Long orderId, Integer needPayId, int type) {

        // The endpoint expects a list of order ids, so the single id is wrapped in a one-element
        // list and sent as the orderIds parameter with a null body.
        ArrayList<Long> orderIds = new ArrayList<>();
        orderIds.add(orderId);

        // No progress indicator is added here, unlike most other requests.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<NeedPayBean>>() {
                        }.getType(), (request1, response) -> {

                    // needPayId and type are captured by the lambda and returned with the result;
                    // they are never sent to the server.
                    mView.onQueryNeedPayIdSuccess(response.getData(),needPayId,type);
                })
                .onFailure(failure -> mView.onQueryNeedPayIdFailure(failure.getMsg()))
                .url("https://api.purchase-store.example/api-shop-order/api/shopOrderInfo/toPayShopOrder")
                .param("orderIds",orderIds)
                .post(null);
    }


    @Override
    public void queryLogisticsInfo(String shippingCode, String no) {
        // The tracking number is sent under the receivePhone parameter name, with shippingCode as
        // expressCode.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<LogisticsBean>>() {
                    }.getType(), (request1, response) -> {
                mView.onQueryLogisticsSuccess(response.getData());
            })
            .onFailure(failure -> mView.onQueryLogisticsFailure(failure.getMsg()))
            .showProgress(mView.getContext())
            .url("https://api.purchase-store.example/api-order/api/express/queryExpressInfo")
            .param("expressCode",shippingCode)
            .param("receivePhone", no)
            .post(null);
    }

    @Override
    public void queryApproveApplyCheck(ApproveCheckDTO approveApplyCheckDTO) {
        // The response is typed as Object, so the View gets whatever Gson produces for the data
        // field without a specific bean.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                    }.getType(), (request1, response) -> {
                mView.onQueryApproveApplyCheck(response.getData());
            })
            .onFailure(failure -> mView.onQueryFailure(failure.getMsg()))
            .showProgress(mView.getContext())
            .url("https://api.purchase-store.example/api-approve/api/ap/approveApply/check")
            .post(approveApplyCheckDTO);
    }

    @Override
    public void queryInvalidGoods(Long orderId, int type) {
        // Checks the order's goods for lapsed items; orderId and type are echoed to the View for
        // its next step.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<InvalidGoodsBean>>() {
                    }.getType(), (request1, response) -> {
                mView.onqueryInvalidGoodsSuccess(response.getData(),orderId,type);
            })
            .onFailure(failure -> mView.onqueryInvalidGoodsFailure(failure.getMsg()))
            .showProgress(mView.getContext())
            .url("https://api.purchase-store.example/api-shop-goods/api/shopGoodCart/checkLapse")
            .get(String.valueOf(orderId));
    }

    /**
     * 再次下单
     * @param id
     */
    @Override
    public void againAddShopCart(Long id) {
        // Capacity 1 for the single entry; the body is sent as a JSON object with one key, id.
        HashMap map = new HashMap(1);
        map.put("id",id);

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ArrayList<String>>>() {
                    }.getType(), (request1, response) -> {
                mView.onAgainAddShopCartSuccess(response.getData());
            })
            .onFailure(failure -> mView.onAgainAddShopCartFailure(failure.getCode(),failure.getMsg()))
            .showProgress(mView.getContext())
            .url("https://api.purchase-store.example/api-shop-goods/api/shopGoodCart/againAddShopCart")
            .post(map);
    }

    @Override
    public void queryNeedPayIdByOrderId(ArrayList<Long> orderIds) {
        // The whole id list is the POST body; the result is a list of strings.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ArrayList<String>>>() {
                    }.getType(), (request1, response) -> {

                mView.onQueryNeedPayIdByOrderIdSuccess(response.getData());
            })
                .onFailure(failure -> mView.onNeedPayIdByOrderIdFailure(failure.getCode(),failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.purchase-store.example/api-order/api/needPay/queryNeedPayIdByOrderId")
                .post(orderIds);
    }

    /**
     * 订单催付
     * @param dto
     */

    @Override
     public void queryOrderUrgePayment(UrgePaymentDTO dto) {
        // Only a success callback is attached here, so only successful replies reach the View.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                        }.getType(), (request1, response) -> {
                    mView.onQueryOrderUrgePaymentSuccess(response.getData());
                })
                .showProgress(mView.getContext())
                .url("https://api.purchase-store.example/api-shop-order/api/shopOrderInfo/urgePayment")
                .post(dto);
    }


    /**
     * 驳回额度
     * @param dto
     */
    @Override
    public void queryRejectCredit(RejectCreditDTO dto) {


        // Same pattern as urgePayment: POSTs the DTO and passes the server's Boolean to the View.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                        }.getType(), (request1, response) -> {
                    mView.onqueryRejectCreditSuccess(response.getData());
                })
                .showProgress(mView.getContext())
                .url("https://api.purchase-store.example/api-shop-order/api/shopOrderInfo/rejectCredit")
                .post(dto);
    }

    @Override
    public void requestPayStrData(PurchaserOrderPay2DTO dto) {

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaserOrderPayVO>>() {
                        }.getType(), (request1, response) -> {
                    mView.requestPayDataSuccess(response.getData());
                })
                .onFailure(failure -> mView.requestPayDataSuccess(null))
                .url("https://api.purchase-store.example/api-order/api/needPay/pay/request")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void requestUrgeConsignment(String orderId) {

       // Built step by step instead of chained. Success reports true with the response message,
       // and failure reports false with an empty message, both through the same callback.
       Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (request1, response) -> {
            mView.requestUrgeConsignmentSuccess(true,response.getMessage());
        });

       request.onFailure(failure -> mView.requestUrgeConsignmentSuccess(false,""));
       request.showProgress(mView.getContext());
       request.url("https://api.purchase-store.example/api-shop-order/api/shopOrderInfo/urgeConsignment");
       // The GET is issued last, after the failure handler, progress indicator and endpoint have
       // been set.
       request.get(orderId);
    }
}
