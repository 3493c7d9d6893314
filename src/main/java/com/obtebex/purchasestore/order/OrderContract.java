/*
 * Declares the MVP contract for the order screens, pairing what the screen can request with how
 * each result comes back. Each Presenter request has matching View callbacks. OrderPresenter
 * implements the Presenter and answers each call asynchronously on the View, passing the server
 * data on success and the failure message on error. Some requests take a second parameter that is
 * not sent to the server but handed back to the View. Extra identifiers come back with the result,
 * and the View also supplies the network tag and Context that every request needs.
 */
package com.obtebex.purchasestore.order;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.order.bean.ApproveCheckDTO;
import com.obtebex.purchasestore.order.bean.InvalidGoodsBean;
import com.obtebex.purchasestore.order.bean.LogisticsBean;
import com.obtebex.purchasestore.order.bean.NeedPayBean;
import com.obtebex.purchasestore.order.bean.OrderBean;
import com.obtebex.purchasestore.order.bean.OrderDTO;
import com.obtebex.purchasestore.order.bean.UrgePaymentDTO;

import java.util.ArrayList;

public class OrderContract {

    //View 定义了界面该如何展示
    interface View extends BaseView {

        /**
         * Shared failure callback; OrderPresenter routes the failures of sendReceive and
         * queryApproveApplyCheck here.
         */
        void onQueryFailure(String msg);

        void onQueryOrderSuccess(OrderBean response);

        void onQueryOrderFailure(String msg);

        void onDeleteOrderSuccess(Boolean response);

        void onSendReceiveSuccess(Boolean response);

        void onDeleteOrderFailure(String msg);

        void onCancelOrderSuccess(Boolean response);

        void onCancelOrderFailure(String msg);

        /**
         * needPayId and type are the values the caller gave to queryNeedPayId, returned unchanged
         * so the View knows which action to continue.
         */
        void onQueryNeedPayIdSuccess(NeedPayBean response, Integer needPayId, int type);

        void onQueryNeedPayIdFailure(String msg);

        void onQueryLogisticsSuccess(LogisticsBean response);

        void onQueryLogisticsFailure(String msg);

        void onQueryApproveApplyCheck(Object response);

        /**
         * orderId and type are echoed back from queryInvalidGoods and are not part of the server
         * response.
         */
        void onqueryInvalidGoodsSuccess(InvalidGoodsBean response, Long orderId, int type);

        void onAgainAddShopCartSuccess(ArrayList<String> data);

        /**
         * Carries the failure code along with the message, so the View can react to specific
         * server codes.
         */
        void onAgainAddShopCartFailure(int code, String msg);

        void onqueryInvalidGoodsFailure(String msg);

        void onQueryNeedPayIdByOrderIdSuccess(ArrayList<String> response);

        void onNeedPayIdByOrderIdFailure(int code, String msg);

        void onQueryOrderUrgePaymentSuccess(Boolean response);

        void onqueryRejectCreditSuccess(Boolean response);

        /**
         * Also called with null when the pay request fails, so implementations must handle a null
         * argument.
         */
        void requestPayDataSuccess(PurchaserOrderPayVO data);

        /**
         * 用于催发货操作返回
         *
         * @param success 请求是否成功
         * @param msg      成功信息
         */
        void requestUrgeConsignmentSuccess(Boolean success,String msg);

    }

    //Presenter 定义了从数据服务层要读取什么，以及对 UI 层做相对树形的展示
    //presenterd 可以与 Android 完全无关，以方便进行 UT

    interface Presenter extends BasePresenter<View> {

        void queryOrderList(OrderDTO dto, boolean showDialog);

        void deleteOrder(Long orderId);

        void sendReceive(Long orderId);

        /**
         * Posts the whole id list in one request; both cancel methods report through
         * onCancelOrderSuccess and onCancelOrderFailure.
         */
        void cancelOrder(ArrayList<String> orderIds);

        /**
         * Sends a single id to a rollback endpoint, unlike cancelOrder.
         */
        void cancelOrders(String orderId);

        void queryNeedPayId(Long orderId, Integer needPayId, int type);

        void queryLogisticsInfo(String shippingCode, String no);

        void queryApproveApplyCheck(ApproveCheckDTO orderBean);

        void queryInvalidGoods(Long orderId, int type);

        void againAddShopCart(Long id);

        void queryNeedPayIdByOrderId(ArrayList<Long> orderIds);

        void queryOrderUrgePayment(UrgePaymentDTO dto);

        void queryRejectCredit(RejectCreditDTO dto);

        void requestPayStrData(PurchaserOrderPay2DTO purchaserOrderPay2DTO);

        void requestUrgeConsignment(String orderId);
    }
}
