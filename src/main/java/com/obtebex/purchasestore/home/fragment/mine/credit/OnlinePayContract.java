/*
 * Contract between an online payment screen and its presenter. It covers order pay data, pay info,
 * the ids still to be paid, credit status, quoting fees, customer pay, VIP and shop VIP pay,
 * purchase records, credit repayment, benefit cards and pay results. The nested interfaces have no
 * access modifier, so only classes in this package can implement or call them.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home_menu.more.market_vip.OpenVipPayDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.request.PurchaserOrderPayDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PayOrderResultVo;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.pay_order.request.AddCustomerPayDTO;
import com.obtebex.purchasestore.pay_order.request.PayQuotingFeeDTO;
import com.obtebex.purchasestore.pay_order.result.OpenVipPayVO;
import com.obtebex.purchasestore.pay_order.result.PayBenefitCardBean;
import com.obtebex.purchasestore.pay_order.result.PayOrderIdsResultVo;
import com.obtebex.purchasestore.pay_order.result.QueryMyselfVO;
import com.obtebex.purchasestore.pay_order.result.QueryPayInfoVO;

import java.util.List;

public class OnlinePayContract {

    /**
     * requestDataFailure is the only failure callback declared. It takes no argument, so it cannot
     * say which request failed.
     */
    interface View extends BaseView {
        void requestPayDataSuccess(PurchaserOrderPayVO data);

        void requestDataFailure();

        void requestQueryPayInfoDataSuccess(QueryPayInfoVO data);

        /**
         * Pairs by name with requestQueryNeedPayId. The similarly named
         * requestNeedPayIdsDataSuccess instead carries a PayOrderIdsResultVo for
         * requestQueryNeedPayIds.
         */
        void requestNeedPayDataSuccess(List<String> list);

        void requestQueryCreditSuccess(QueryCreditBean queryCreditBean);

        void requestQueryCreditMyselfSuccess(QueryMyselfVO queryMyselfVO);

        /**
         * Five callbacks from here on share OpenVipPayVO as their payload, so a view can route
         * them through common handling.
         */
        void requestQuotingFeePaySuccess(OpenVipPayVO openVipPayVO);

        void requestAddCustomerPaySuccess(OpenVipPayVO openVipPayVO);

        void requestOpenVipPaySuccess(OpenVipPayVO openVipPayVO);

        void requespurchaseRecordPaySuccess(OpenVipPayVO openVipPayVO);

        void requeVipShopPaySuccess(OpenVipPayVO openVipPayVO);

        void requestCreditRepaymentPaySuccess(OpenVipPayVO openVipPayVO);

        void requeBenefitCardPaySuccess(PayBenefitCardBean payBenefitCardVO);

        void requestNeedPayIdsDataSuccess(PayOrderIdsResultVo resultVo);

        void requestQueryPayResultDataSuccess(PayOrderResultVo payOrderResultVo);
    }

    interface Presenter extends BasePresenter<View> {
        void requestPayStrData(PurchaserOrderPayDTO purchaserOrderPayDTO);

        void requestQueryPayInfo(List<String> payId);

        void requestQueryNeedPayId(List<String> payId);

        void requestQueryCredit();

        void requestQueryCreditMyself();

        void requestPayQuotingFee(PayQuotingFeeDTO payQuotingFeeDTO);

        void requestAddCustomerPay(AddCustomerPayDTO addCustomerPayDTO);

        /**
         * This and the next three requests all take an OpenVipPayDTO, even where the parameter is
         * named after the purchaser order DTO.
         */
        void requesOpenVipPay(OpenVipPayDTO openVipPayDTO);

        void requestPurchaseRecordPay(OpenVipPayDTO purchaserOrderPayDTO);

        void requestShopVipPay(OpenVipPayDTO purchaserOrderPayDTO);

        void requestCreditRepaymentPay(OpenVipPayDTO purchaserOrderPayDTO);

        /**
         * Takes no input.
         */
        void requestBenefitCardPay();

        void requestQueryNeedPayIds(List<String> payIdListn);

        /**
         * Takes a single pay id, unlike the list-based queries above.
         */
        void requestQueryPayResult(String payId);
    }

}
