/*
 * Defines the two halves of the approval-detail MVP pair: View lists the callbacks through which
 * the activity receives results, and Presenter lists the requests the activity can start. Each
 * Presenter request answers through a matching success or failure callback on View, except the pay
 * request, which reports both outcomes through requestPayDataSuccess.
 */
package com.obtebex.purchasestore.pay_order.payment_approval;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.order.PurchaserOrderPay2DTO;
import com.obtebex.purchasestore.order.bean.LogisticsBean;
import com.obtebex.purchasestore.order.bean.NeedPayBean;
import com.obtebex.purchasestore.pay_order.request.PaymentApprovalDetailBean;

/**
 * 账期审批详情页面
 */
public class PaymentApprovalDetailContract {

    /**
     * Implemented by PaymentApprovalDetailActivity; the presenter calls these methods once each
     * request finishes.
     */
    interface View extends BaseView {
        //加载失败
        void onLoadPaymentApprovalDetailFailure(String msg);

        //加载成功
        void onLoadPaymentApprovalDetailSuccess(PaymentApprovalDetailBean detailBean);

        //取消订单成功
        void onCancelOrderSuccess();

        //取消订单失败
        void onCancelOrderFailure(String msg);

        //拒绝订单成功
        void onRejectOrderSuccess();

        //拒绝订单失败
        void onRejectOrderFailure(String msg);

        //主动同意成功
        void onAgreeOrderSuccess(NeedPayBean needPayBean);

        //主动同意失败
        void onAgreeOrderFailure(String msg);

        /**
         * Called with the pay result on success and with null on failure, so an implementation
         * must treat null as failure.
         */
        void requestPayDataSuccess(PurchaserOrderPayVO purchaserOrderPayVO);

        //物流查询成功
        void onQueryLogisticsSuccess(LogisticsBean logisticsData);

        //物流查询失败
        void onQueryLogisticsFailure(String msg);
    }


    /**
     * The agree flow needs two calls in order: agreeOrder first, then requestPayStrData built from
     * the NeedPayBean that agreeOrder returns.
     */
    interface Presenter extends BasePresenter<View> {
        //加载订单详情
        void loadPaymentApprovalDetail(Long orderId, boolean showDialog);

        //取消订单
        void cancelOrder(Long orderId);

        //拒绝订单
        void rejectOrder(Long orderId, String reason);

        //主动同意
        void agreeOrder(Long orderId, Integer usableCredit);

        //支付请求
        void requestPayStrData(PurchaserOrderPay2DTO purchaserOrderPayDTO);

        //查询物流信息
        void queryLogisticsInfo(String postNo, String receiver);
    }
}
