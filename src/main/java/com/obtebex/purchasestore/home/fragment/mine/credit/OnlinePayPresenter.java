/*
 * Sends the credit area's payment requests to backend endpoints and hands each parsed result to
 * the view held in mView. Every method follows one pattern: fix the endpoint URL, describe the
 * response type, and issue a GET or POST through HttpClient tagged with the view's net tag. In the
 * first nine requests a failure calls the same view callback with null, so the view must treat
 * null as a failed call. The last five register only a success callback. Calls that post a pay
 * DTO, plus the benefit-card lookup, show a progress indicator bound to the view's context; the
 * other lookups run without one.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home_menu.more.market_vip.OpenVipPayDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.request.PurchaserOrderPayDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PayOrderResultVo;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.pay_order.request.AddCustomerPayDTO;
import com.obtebex.purchasestore.pay_order.request.PayQuotingFeeDTO;
import com.obtebex.purchasestore.pay_order.request.QueryMyselfDTO;
import com.obtebex.purchasestore.pay_order.result.OpenVipPayVO;
import com.obtebex.purchasestore.pay_order.result.PayBenefitCardBean;
import com.obtebex.purchasestore.pay_order.result.PayOrderIdsResultVo;
import com.obtebex.purchasestore.pay_order.result.QueryMyselfVO;
import com.obtebex.purchasestore.pay_order.result.QueryPayInfoVO;

import java.util.List;

public class OnlinePayPresenter extends BasePresenterImpl<OnlinePayContract.View> implements OnlinePayContract.Presenter {

    /**
     * Posts the order-pay DTO to the need-pay request endpoint while a progress indicator shows.
     * The view receives the PurchaserOrderPayVO, or null on failure, through
     * requestPayDataSuccess.
     */
    @Override
    public void requestPayStrData(PurchaserOrderPayDTO purchaserOrderPayDTO) {
        String url = "https://api.store.example/api-order/api/needPay/pay/request";
        // The anonymous TypeToken subclass keeps the generic type Response<PurchaserOrderPayVO>
        // available at runtime so the body can be parsed into it; every request below uses the
        // same idiom.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaserOrderPayVO>>() {
                }.getType(), (request, response) ->
                        mView.requestPayDataSuccess(response.getData()))
                .onFailure(failure ->
                        mView.requestPayDataSuccess(null))
                .url(url)
                .showProgress(mView.getContext())
                .post(purchaserOrderPayDTO);
    }

    /**
     * Posts a customer charge to the business account-pay endpoint. Both outcomes go to
     * requestAddCustomerPaySuccess, with null marking failure.
     */
    @Override
    public void requestAddCustomerPay(AddCustomerPayDTO addCustomerPayDTO) {
        String url = "https://api.store.example/api-business/api/businessRelCharge/pay/account";
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<OpenVipPayVO>>() {
                }.getType(),
                (request, response) ->
                        mView.requestAddCustomerPaySuccess(response.getData()))
                .onFailure(failure ->
                        mView.requestAddCustomerPaySuccess(null))
                .url(url)
                .showProgress(mView.getContext())
                .post(addCustomerPayDTO);
    }

    /**
     * Pays a quoting fee and expects an OpenVipPayVO result. The view gets null from
     * requestQuotingFeePaySuccess when the call fails.
     */
    @Override
    public void requestPayQuotingFee(PayQuotingFeeDTO payQuotingFeeDTO) {
        String url = "https://api.store.example/api-apply/api/businessFee/payQuotingFee";
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<OpenVipPayVO>>() {
                }.getType(),
                (request, response) ->
                        mView.requestQuotingFeePaySuccess(response.getData()))
                .onFailure(failure ->
                        mView.requestQuotingFeePaySuccess(null))
                .url(url)
                .showProgress(mView.getContext())
                .post(payQuotingFeeDTO);
    }

    /**
     * Looks up a payment's state with a GET that takes outTradeNo as its argument and shows no
     * progress indicator. The view receives null on failure.
     */
    @Override
    public void requestQueryPayResult(String outTradeNo) {
        String url = "https://api.store.example/api-payment/api/payment/query";
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PayOrderResultVo>>() {
                }.getType(),
                (request, response) ->
                        mView.requestQueryPayResultDataSuccess(response.getData()))
                .onFailure(failure ->
                        mView.requestQueryPayResultDataSuccess(null))
                .url(url)
                .get(outTradeNo);
    }

    /**
     * Posts a list of order ids and receives a list of need-pay ids. A failure reaches
     * requestNeedPayDataSuccess as null, which the view cannot tell apart from a successful
     * response whose data is null.
     */
    @Override
    public void requestQueryNeedPayId(List<String> params) {
        String url = "https://api.store.example/api-order/api/needPay/queryNeedPayIdByOrderId";
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<String>>>() {
                }.getType(),
                (request, response) ->
                        mView.requestNeedPayDataSuccess(response.getData()))
                .onFailure(failure ->
                        mView.requestNeedPayDataSuccess(null))
                .url(url)
                .post(params);
    }

    /**
     * Posts ids to queryNeedPayByIds and delivers a PayOrderIdsResultVo, or null on failure, to
     * requestNeedPayIdsDataSuccess.
     */
    @Override
    public void requestQueryNeedPayIds(List<String> params) {
        String url = "https://api.store.example/api-order/api/needPay/queryNeedPayByIds";
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PayOrderIdsResultVo>>() {
                }.getType(),
                (request, response) ->
                        mView.requestNeedPayIdsDataSuccess(response.getData()))
                .onFailure(failure ->
                        mView.requestNeedPayIdsDataSuccess(null))
                .url(url)
                .post(params);
    }

    /**
     * Uses the same list-posting pattern for queryPayInfo and delivers a QueryPayInfoVO, or null
     * on failure.
     */
    @Override
    public void requestQueryPayInfo(List<String> params) {
        String url = "https://api.store.example/api-order/api/needPay/queryPayInfo";
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<QueryPayInfoVO>>() {
                }.getType(),
                (request, response) ->
                        mView.requestQueryPayInfoDataSuccess(response.getData()))
                .onFailure(failure ->
                        mView.requestQueryPayInfoDataSuccess(null))
                .url(url)
                .post(params);
    }

    /**
     * Fetches the credit figures with a GET that sends no argument and delivers them as a
     * QueryCreditBean; null signals a failed request.
     */
    @Override
    public void requestQueryCredit() {
        String url = "https://api.store.example/api-business/api/purchaseCreditPeriod/queryCredit";
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<QueryCreditBean>>() {
                }.getType(),
                (request, response) ->
                        mView.requestQueryCreditSuccess(response.getData()))
                .onFailure(failure ->
                        mView.requestQueryCreditSuccess(null))
                .url(url)
                .get();
    }

    /**
     * Builds its own request body instead of taking one from the caller.
     */
    @Override
    public void requestQueryCreditMyself() {
        String url = "https://api.store.example/api-manage/api/userBusinessSet/queryShopMyself";
        QueryMyselfDTO queryMyselfDTO = new QueryMyselfDTO();
        // The request is always sent with the "CREDIT_PAY" set type. The result arrives as a
        // QueryMyselfVO, or as null on failure.
        queryMyselfDTO.setSetType("CREDIT_PAY");
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<QueryMyselfVO>>() {
                }.getType(),
                (request, response) ->
                        mView.requestQueryCreditMyselfSuccess(response.getData()))
                .onFailure(failure ->
                        mView.requestQueryCreditMyselfSuccess(null))
                .url(url)
                .post(queryMyselfDTO);
    }

    /**
     * Posts a member-pay DTO while a progress indicator shows. No onFailure handler is attached,
     * so this presenter calls requestOpenVipPaySuccess only from the success path.
     */
    @Override
    public void requesOpenVipPay(OpenVipPayDTO openVipPayDTO) {
        String url = "https://api.store.example/api-business/api/supplierMemPay/pay/payRequestMember";
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<OpenVipPayVO>>() {
                }.getType(),
                (request, response) ->
                        mView.requestOpenVipPaySuccess(response.getData()))
                .url(url)
                .showProgress(mView.getContext())
                .post(openVipPayDTO);
    }

    /**
     * Takes the same OpenVipPayDTO body and OpenVipPayVO result as requesOpenVipPay but sends them
     * to the purchase-member buy-record pay endpoint. The view hears back through
     * requespurchaseRecordPaySuccess.
     */
    @Override
    public void requestPurchaseRecordPay(OpenVipPayDTO openVipPayDTO) {
        String url = "https://api.store.example/api-business/api/purchaseMemberBuyRecord/pay";
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<OpenVipPayVO>>() {
                }.getType(),
                (request, response) ->
                        mView.requespurchaseRecordPaySuccess(response.getData()))
                .url(url)
                .showProgress(mView.getContext())
                .post(openVipPayDTO);
    }

    /**
     * Shop-member variant of the same pattern, answered through requeVipShopPaySuccess, with no
     * failure handler.
     */
    @Override
    public void requestShopVipPay(OpenVipPayDTO openVipPayDTO) {
        String url = "https://api.store.example/api-business/api/shopMemberBuyRecord/pay";
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<OpenVipPayVO>>() {
                }.getType(),
                (request, response) ->
                        mView.requeVipShopPaySuccess(response.getData()))
                .url(url)
                .showProgress(mView.getContext())
                .post(openVipPayDTO);
    }

    /**
     * Credit repayment reuses OpenVipPayDTO as its body and OpenVipPayVO as its result, answered
     * through requestCreditRepaymentPaySuccess.
     */
    @Override
    public void requestCreditRepaymentPay(OpenVipPayDTO openVipPayDTO) {
        String url = "https://api.store.example/api-order/api/creditRepayment/pay";
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<OpenVipPayVO>>() {
                }.getType(),
                (request, response) ->
                        mView.requestCreditRepaymentPaySuccess(response.getData()))
                .url(url)
                .showProgress(mView.getContext())
                .post(openVipPayDTO);
    }

    /**
     * Posts to the benefit-card queryMyself endpoint with a new Object as the body, so no caller
     * data is sent. It delivers a PayBenefitCardBean to requeBenefitCardPaySuccess while a
     * progress indicator shows.
     */
    @Override
    public void requestBenefitCardPay() {
        String url = "https://api.store.example/api-order/api/benefitCardDistribution/queryMyself";
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PayBenefitCardBean>>() {
                }.getType(),
                (request, response) ->
                        mView.requeBenefitCardPaySuccess(response.getData()))
                .url(url)
                .showProgress(mView.getContext())
                .post(new Object());
    }
}
