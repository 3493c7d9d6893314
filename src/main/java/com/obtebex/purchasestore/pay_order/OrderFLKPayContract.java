/*
 * Pairs a presenter that requests the balance and submits a payment with a view that receives each
 * parsed result. OrderFLKPayPresenter and OrderFLKPayActivity implement the two sides.
 */
package com.obtebex.purchasestore.pay_order;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.pay_order.request.FLKPayDTO;
import com.obtebex.purchasestore.pay_order.result.FLKPayBean;
import com.obtebex.purchasestore.pay_order.result.PayBenefitCardBean;

public class OrderFLKPayContract {

    interface Presenter extends BasePresenter<OrderFLKPayContract.View> {

        void requestBenefitCardPay();

        void requestPay(FLKPayDTO dto);
    }

    interface View extends BaseView {
        void requeBenefitCardPaySuccess(PayBenefitCardBean bean);
        void requePaySuccess(FLKPayBean bean);
    }
}
