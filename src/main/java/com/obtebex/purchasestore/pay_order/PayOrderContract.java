/*
 * Declares the presenter requests and view callbacks of a payment screen that handles several
 * kinds of payment and credit queries. There are order payments, VIP, shop and quoting-fee
 * payments, purchase-record and customer payments, credit checks, pay-result and pay-id lookups,
 * pay info and a balance query. Most presenter methods have one View callback whose name matches.
 * requestDataFailure carries no argument, and the interfaces alone do not say which requests lead
 * to it.
 */
package com.obtebex.purchasestore.pay_order;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.fragment.mine.credit.QueryCreditBean;
import com.obtebex.purchasestore.home_menu.more.market_vip.OpenVipPayDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.request.PurchaserOrderPayDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PayOrderResultVo;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.pay_order.request.AddCustomerPayDTO;
import com.obtebex.purchasestore.pay_order.request.NeedCreditDTO;
import com.obtebex.purchasestore.pay_order.request.PayQuotingFeeDTO;
import com.obtebex.purchasestore.pay_order.result.OpenVipPayVO;
import com.obtebex.purchasestore.pay_order.result.PayBenefitCardBean;
import com.obtebex.purchasestore.pay_order.result.PayOrderIdsResultVo;
import com.obtebex.purchasestore.pay_order.result.QueryMyselfVO;
import com.obtebex.purchasestore.pay_order.result.QueryPayInfoVO;

import java.util.List;

public class PayOrderContract {

    /**
     * Three of these calls take the same OpenVipPayDTO, so the method chosen, not the DTO type,
     * decides which payment is requested.
     */
    interface Presenter extends BasePresenter<PayOrderContract.View> {

        void requestPayStrData(PurchaserOrderPayDTO dto);

        void requesOpenVipPay(OpenVipPayDTO openVipPayDTO);
        void requestShopVipPay(OpenVipPayDTO openVipPayDTO);

        void requestPayQuotingFee(PayQuotingFeeDTO payQuotingFeeDTO);

        void requestPurchaseRecordPay(OpenVipPayDTO openVipPayDTO);

        void requestNeedCredit(NeedCreditDTO needCreditDTO);

        void requestQueryPayResult(String id);

        /**
         * This method and requestQueryNeedPayIds take the same argument type but are separate
         * calls.
         */
        void requestQueryNeedPayId(List<String> list);

        void requestQueryNeedPayIds(List<String> list);

        void requestAddCustomerPay(AddCustomerPayDTO addCustomerPayDTO);

        /**
         * Same signature as the pay-info query in OrderConfirmPresenter, which posts the list as
         * the body.
         */
        void requestQueryPayInfo(List<String> list);

        //白条现结额度抵扣查询接口
        void requestQueryCredit();

        //白条现结额度抵扣购买接口
        void requestQueryCreditMyself();

        void requestBenefitCardPay();
    }

    /**
     * Five callbacks receive an OpenVipPayVO, so an implementation tells the payment kinds apart
     * only by which callback is called.
     */
    interface View extends BaseView {
        void requestPayDataSuccess(PurchaserOrderPayVO purchaserOrderPayVO);

        //VIP续费支付
        void requestOpenVipPaySuccess(OpenVipPayVO openVipPayVO);

        //申请VIP开店商家支付
        void requeVipShopPaySuccess(OpenVipPayVO openVipPayVO);
        //商家报价支付
        void requestQuotingFeePaySuccess(OpenVipPayVO openVipPayVO);
        //采购记录支付
        void requespurchaseRecordPaySuccess(OpenVipPayVO openVipPayVO);

        /**
         * The argument is a boxed Boolean, so an implementation may receive null as well as true
         * or false.
         */
        void requestNeedCreditSuccess(Boolean needCredit);

        void requestDataFailure();

        void requestQueryPayResultDataSuccess(PayOrderResultVo payOrderResultVo);
        /**
         * This callback and requestNeedPayDataSuccess deliver id results in different shapes, a
         * wrapper object here and a plain list there.
         */
        void requestNeedPayIdsDataSuccess(PayOrderIdsResultVo payOrderResultVo);
        void requestNeedPayDataSuccess(List<String> list);

        void requestAddCustomerPaySuccess(OpenVipPayVO openVipPayVO);

        void requestQueryCreditSuccess(QueryCreditBean queryCreditBean);
        void requestQueryCreditMyselfSuccess(QueryMyselfVO queryMyselfVO);

        void requestQueryPayInfoDataSuccess(QueryPayInfoVO queryPayInfoVO);

        void requeBenefitCardPaySuccess(PayBenefitCardBean payBenefitCardBean);
    }
}
