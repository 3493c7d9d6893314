/*
 * MVP contract for an order details screen. The Presenter starts requests about orders, among them
 * detail and payment lookups, cancel, delete, receipt confirmation, logistics, invalid goods,
 * credit and approval checks, and a service session. The View gets each result through a callback
 * of its own, with separate failure callbacks for some requests.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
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

public class OrderDetailsContract {
    interface View extends BaseView {
        void requestInfoDetailsSuccess(InfoDetailsStatusVo data);

        void requestPayDetailsSuccess(InfoDetailsVo data);

        void requestPayDataSuccess(PurchaserOrderPayVO data);

        /**
         * Gets the message along with the Boolean result.
         */
        void requestUrgeConsignmentSuccess(Boolean data, String msg);

        void onSendReceiveSuccess(Boolean data);

        void onCancelOrderSuccess(Boolean data);

        void onCancelOrderFailure(String msg);

        void onDeleteOrderSuccess(Boolean data);

        /**
         * Carries an orderId and a checkType that match the parameters of queryInvalidGoods, next
         * to the result.
         */
        void onqueryInvalidGoodsSuccess(InvalidGoodsBean data, Long orderId, int checkType);

        void onqueryInvalidGoodsFailure(String msg);

        void onQueryOrderFailure(String msg);

        void onQueryFailure(String msg);

        void onQueryLogisticsSuccess(LogisticsBean data);

        void onQueryLogisticsFailure(String msg);

        /**
         * Gets the approval check result as a plain Object.
         */
        void onQueryApproveApplyCheck(Object data);

        void onqueryRejectCreditSuccess(Boolean data);

        /**
         * Carries a status and a checkType that match the parameters of queryNeedPayId, next to
         * the result.
         */
        void onQueryNeedPayIdSuccess(NeedPayBean data, Integer status, int checkType);

        void onQueryNeedPayIdFailure(String msg);

        void onQueryServiceSuccess(ServiceZCReceiveBean data);

        void onCreateSessionSuccess(CreateSessionBean data);

        void onCreateSessionFailure(String msg);
    }

    interface Presenter extends BasePresenter<OrderDetailsContract.View> {

        void requestInfoDetails(String orderId);

        void requestPayDetails(String orderId);

        void requestPayStrData(PurchaserOrderPay2DTO purchaserOrderPay2DTO);

        void requestUrgeConsignment(String url_id);

        void sendReceive(Long orderId);

        /**
         * Takes the order numbers as a list, while cancelOrders takes them as one string.
         */
        void cancelOrder(ArrayList<String> orderNos);

        void cancelOrders(String orderNos);

        void deleteOrder(Long orderId);

        void queryInvalidGoods(Long orderId, int checkType);

        void queryLogisticsInfo(String billNo, String shipper);

        void queryApproveApplyCheck(ApproveCheckDTO data);

        void queryRejectCredit(RejectCreditDTO data);

        void queryNeedPayId(Long orderId, Integer status, int checkType);

        void queryServiceReceive();

        void createSession(CreateSessionDTO data);
    }
}
