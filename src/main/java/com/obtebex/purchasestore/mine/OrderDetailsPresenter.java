/*
 * Sends the order-screen network calls and hands each result back to the view held by
 * BasePresenterImpl. Every method builds a request through HttpClient.request with the view's net
 * tag, a Gson TypeToken naming the Response payload type, and a success lambda that passes
 * response.getData() (or the message) to one view callback. Most methods then add an onFailure
 * handler and a progress dialog, set the endpoint, and finish the chain with get or post. No
 * method reads or writes state left by another, so they can be called in any order, but all of
 * them read mView and need the view attached.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;
import com.obtebex.purchasestore.order.PurchaserOrderPay2DTO;
import com.obtebex.purchasestore.order.RejectCreditDTO;
import com.obtebex.purchasestore.order.bean.ApproveCheckDTO;
import com.obtebex.purchasestore.order.bean.InvalidGoodsBean;
import com.obtebex.purchasestore.order.bean.LogisticsBean;
import com.obtebex.purchasestore.order.bean.NeedPayBean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsPresenter extends BasePresenterImpl<OrderDetailsContract.View>
        implements OrderDetailsContract.Presenter {

    private List<String> imageList = new ArrayList<>();

    @Override
    public void requestInfoDetails(String orderId) {
        // No onFailure or progress is set, so this method defines no view callback for failure and
        // requestInfoDetailsSuccess only runs on a successful response; the order id is the single
        // argument to get.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<InfoDetailsStatusVo>>() {}.getType(),
                        (request, response) -> mView.requestInfoDetailsSuccess(response.getData()))
                .url("https://api.shop.example/api-shop-order/api/shopOrderInfo/details")
                .get(orderId);
    }

    @Override
    public void requestPayDetails(String orderId) {
        // Same shape as requestInfoDetails, but it calls a different service and expects an
        // InfoDetailsVo, which goes to requestPayDetailsSuccess.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<InfoDetailsVo>>() {}.getType(),
                        (request, response) -> mView.requestPayDetailsSuccess(response.getData()))
                .url("https://api.shop.example/api-order/api/order/orderPurchaseInfo/queryDetails")
                .get(orderId);
    }

    @Override
    public void queryLogisticsInfo(String expressCode, String receivePhone) {
        // Both values go in as named params and post(null) carries no body object; a progress
        // dialog is tied to the view's context, and failures pass only the message string to the
        // view.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<LogisticsBean>>() {}.getType(),
                        (request, response) -> mView.onQueryLogisticsSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryLogisticsFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-order/api/express/queryExpressInfo")
                .param("expressCode", expressCode)
                .param("receivePhone", receivePhone)
                .post(null);
    }

    @Override
    public void queryNeedPayId(Long id, Integer integer,int type) {
        // The endpoint takes a list of order ids, so the single id is wrapped, e.g. id 42 becomes
        // orderIds [42]; integer and type are never sent and are only captured by the success
        // lambda, so the view gets them back with the NeedPayBean.
        List<Long> list = new ArrayList<>();
        list.add(id);
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<NeedPayBean>>() {}.getType(),
                (request, response) -> mView.onQueryNeedPayIdSuccess(response.getData(), integer,type))
                .onFailure(failure -> mView.onQueryNeedPayIdFailure(failure.getMsg()))
                .url("https://api.shop.example/api-shop-order/api/shopOrderInfo/toPayShopOrder")
                .param("orderIds", list)
                .post(null);
    }

    @Override
    public void queryRejectCredit(RejectCreditDTO rejectCreditDTO) {
        // The DTO is the post body; with no onFailure set, only a successful Boolean reaches the
        // view.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<Boolean>>() {}.getType(),
                        (request, response) -> mView.onqueryRejectCreditSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-shop-order/api/shopOrderInfo/rejectCredit")
                .post(rejectCreditDTO);
    }


    @Override
    public void requestPayStrData(PurchaserOrderPay2DTO dto) {
        // Success and failure both call requestPayDataSuccess, failure with null, so the view must
        // treat a null PurchaserOrderPayVO as a failed pay request, and it cannot tell that apart
        // from null data in a successful response.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PurchaserOrderPayVO>>() {
                }.getType(),
                (request, response) -> mView.requestPayDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestPayDataSuccess(null))
                .url("https://api.shop.example/api-order/api/needPay/pay/request")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void queryApproveApplyCheck(ApproveCheckDTO dto) {
        // The payload type is Object, so whatever the server returns is passed through untyped;
        // failures go to the shared onQueryFailure.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<Object>>() {
                        }.getType(),
                        (request, response) -> mView.onQueryApproveApplyCheck(response.getData()))
                .onFailure(failure -> mView.onQueryFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-approve/api/ap/approveApply/check")
                .post(dto);
    }

    @Override
    public void sendReceive(Long id) {
        // The Long id is turned into text with String.valueOf, so a null id is sent as the text
        // "null".
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<Boolean>>() {
                        }.getType(),
                        (request, response) -> mView.onSendReceiveSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-shop-order/api/shopOrderInfo/receive")
                .get(String.valueOf(id));
    }

    @Override
    public void cancelOrder(ArrayList<String> ids) {
        // Posts the id list as the body; cancelOrders reports through the same two view callbacks,
        // so the view cannot tell which of the two made the call.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<Boolean>>() {
                        }.getType(),
                        (request, response) -> mView.onCancelOrderSuccess(response.getData()))
                .onFailure(failure -> mView.onCancelOrderFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-shop-order/api/shopOrderInfo/cancelOrder")
                .post(ids);
    }

    @Override
    public void cancelOrders(String ids) {
        // Unlike cancelOrder, the ids arrive as one string passed to get and go to a rollback
        // endpoint.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<Boolean>>() {
                        }.getType(),
                        (request, response) -> mView.onCancelOrderSuccess(response.getData()))
                .onFailure(failure -> mView.onCancelOrderFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-order/api/order/orderPurchaseInfo/rollback")
                .get(ids);
    }

    @Override
    public void deleteOrder(Long orderId) {
        // Failure goes to onQueryOrderFailure rather than to a delete-specific callback.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<Boolean>>() {
                        }.getType(),
                        (request, response) -> mView.onDeleteOrderSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryOrderFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-shop-order/api/shopOrderInfo/delete")
                .get(String.valueOf(orderId));
    }

    @Override
    public void queryInvalidGoods(Long orderId, int operation) {
        // orderId and operation are echoed to the success callback, so the view receives them with
        // the InvalidGoodsBean without keeping its own copy.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<InvalidGoodsBean>>() {
                        }.getType(),
                        (request, response) -> mView.onqueryInvalidGoodsSuccess(response.getData(), orderId, operation))
                .onFailure(failure -> mView.onqueryInvalidGoodsFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-shop-goods/api/shopGoodCart/checkLapse")
                .get(String.valueOf(orderId));
    }

    @Override
    public void createSession(CreateSessionDTO dto) {
        // No progress dialog is set for this call, unlike most others here.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<CreateSessionBean>>() {
                        }.getType(),
                        (request, response) -> mView.onCreateSessionSuccess(response.getData()))
                .onFailure(failure -> mView.onCreateSessionFailure(failure.getMsg()))
                .url("https://api.shop.example/api-business/api/imRoom/getOrCreateRoom")
                .post(dto);

    }

    @Override
    public void queryServiceReceive() {
        // Takes no input, so get() is called with no argument; no failure handler is set.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<ServiceZCReceiveBean>>() {
                        }.getType(),
                        (request, response) -> mView.onQueryServiceSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-business/api/imReceiver/getZcReceiver")
                .get();

    }

    @Override
    public void requestUrgeConsignment(String orderId) {
        // Success reports true with the server's message text rather than the data payload, and
        // failure reports false with an empty string, so both outcomes arrive through
        // requestUrgeConsignmentSuccess.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(),
                (req, response) -> mView.requestUrgeConsignmentSuccess(true, response.getMessage()));
        request.onFailure(failure -> mView.requestUrgeConsignmentSuccess(false, ""));
        request.showProgress(mView.getContext());
        request.url("https://api.shop.example/api-shop-order/api/shopOrderInfo/urgeConsignment");
        request.get(orderId);
    }
}
