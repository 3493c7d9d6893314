/*
 * Declares the MVP contract for the payment approval screen: the presenter receives list loads and
 * order actions, and the view receives a callback for each outcome. The view turns the NeedPayBean
 * from a successful approval into a PurchaserOrderPay2DTO for requestPayStrData. Only a success
 * callback is declared for that payment step.
 */
package com.obtebex.purchasestore.pay_order.payment_approval;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.order.PurchaserOrderPay2DTO;
import com.obtebex.purchasestore.order.bean.NeedPayBean;
import com.obtebex.purchasestore.order.bean.OrderBean;

public interface PaymentApprovalContract {
    interface View extends BaseView {
        void onLoadPaymentApprovalListSuccess(PageVO<OrderBean.RecordsDTO> data);
        void onLoadPaymentApprovalListFailure(String errorMsg);
        void onCancelOrderSuccess();
        void onCancelOrderFailure(String errorMsg);
        void onRejectOrderSuccess();
        void onRejectOrderFailure(String errorMsg);
        void onAgreeOrderSuccess(NeedPayBean needPayBean);
        void onAgreeOrderFailure(String errorMsg);
        void requestPayDataSuccess(PurchaserOrderPayVO data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The activity passes one-based page numbers and a page size of 10.
         */
        void loadPaymentApprovalList(String keyword, int pageNo, int pageSize, boolean showLoading);
        void cancelOrder(Long id);
        void rejectOrder(Long id, String reason);
        void agreeOrder(Long id, Integer credit);
        void requestPayStrData(PurchaserOrderPay2DTO dto);
    }
}
