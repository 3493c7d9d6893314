/*
 * Pairs the view callbacks and presenter requests of the bulk-payment screen in an MVP split: the
 * activity calls Presenter methods and receives results through View callbacks. Both interfaces
 * are package-private, so only classes in this package can implement them.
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

public class BulkPaymentContract {
    interface View extends BaseView {
        void onDeleteOrderFailure(String msg);
        void onDeleteOrderSuccess(Boolean msg);
        void onCancelOrderFailure(String msg);
        void onCancelOrderSuccess(Boolean msg);
        void onAgainAddShopCartFailure(int code, String msg);
        void onAgainAddShopCartSuccess(ArrayList<String> msg);
        void onQueryOrderUrgePaymentSuccess(Boolean msg);
        /**
         * The activity accepts a null bean here and then only stops its refresh indicators.
         */
        void onQueryOrderSuccess(OrderBean msg);
        void onQueryOrderFailure(String msg);
        void onQueryFailure(String msg);
        void onQueryNeedPayIdSuccess(NeedPayBean needPayBean, Integer shopId, int orderType);
        void onQueryNeedPayIdFailure(String errMsg);
        void onqueryInvalidGoodsSuccess(InvalidGoodsBean data, Long orderId,int orderType);
        void onqueryInvalidGoodsFailure(String msg);

        void onqueryRejectCreditSuccess(Boolean checkResult);

        void onQueryLogisticsSuccess(LogisticsBean msg);
        void onQueryLogisticsFailure(String msg);

        void requestPayDataSuccess(PurchaserOrderPayVO data);

        void onSendReceiveSuccess(Boolean msg);
        /**
         * The activity treats a null list as a failure to get payment numbers and shows a hint
         * instead of opening the payment screen.
         */
        void onQueryNeedPayIdByOrderIdSuccess(ArrayList<String> msg);
        void onNeedPayIdByOrderIdFailure(int code, String msg);
        void onQueryApproveApplyCheck(Object msg);

    }

    interface Presenter extends BasePresenter<BulkPaymentContract.View> {
        void deleteOrder(Long orderId);
        void cancelOrder(ArrayList<String> orderId);
        void againAddShopCart(Long orderId);
        void queryOrderUrgePayment(UrgePaymentDTO dto);
        /**
         * The activity passes its showLoading flag here: true for the first load and for searches,
         * false for pull gestures.
         */
        void queryOrderList(OrderDTO dto, boolean isRefresh);
        void queryNeedPayId(Long orderId, Integer shopId, int orderType);
        void queryInvalidGoods(Long orderId,int orderType);
        void queryRejectCredit(RejectCreditDTO rejectCreditDTO);
        void queryLogisticsInfo(String shopNo, String shopUrl);
        void requestPayStrData(PurchaserOrderPay2DTO purchaseOrderPayDTO);
        void cancelOrders(String orderId);
        void sendReceive(Long orderId);

        /**
         * Takes the saasOrderId values of the ticked orders. The activity never sends an empty
         * list, because the buy button checks the count first.
         */
        void queryNeedPayIdByOrderId(ArrayList<Long> orderIds);
        void queryApproveApplyCheck(ApproveCheckDTO approveCheckDTO);
    }
}
