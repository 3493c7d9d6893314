/*
 * Defines the two sides of the credit bill detail screen. Each Presenter request method has a
 * matching View callback ending in Success, which receives the parsed data, or null where the
 * presenter reports a failure that way.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.fragment.mine.fragment.BillDetailVO;
import com.obtebex.purchasestore.home.fragment.mine.fragment.CreditPatmentDetailDTO;
import com.obtebex.purchasestore.home.fragment.mine.fragment.PeriodsTimeVO;
import com.obtebex.purchasestore.mine.InfoDetailsStatusVo;
import com.obtebex.purchasestore.pay_order.result.PayDetailsVO;

import java.util.List;

public class CreditPaymentDetailContract {

    interface View extends BaseView {

        /**
         * Also called with null when the request fails, so implementations must handle a null
         * argument.
         */
        void requestPurchaseCreditPeriodDetailsSuccess(BillDetailVO data);

        void requestQueryPeriodsSuccess(List<PeriodsTimeVO> data);


        /**
         * 获取详情
         */
        void requestInfoDetailsSuccess(InfoDetailsStatusVo data);

        void requestPayDetailsSuccess(PayDetailsVO data);

    }

    interface Presenter extends BasePresenter<View> {
        void requestPurchaseCreditPeriodDetails(CreditPatmentDetailDTO dto);


        void requestPayDetails(String id);

        /**
         * 获取订单详情
         * @param id shopOrderId
         */
        void requestInfoDetails(String id);

        /**
         * Takes no arguments; the period list arrives in requestQueryPeriodsSuccess.
         */
        void requestQueryPeriods();
    }
}
