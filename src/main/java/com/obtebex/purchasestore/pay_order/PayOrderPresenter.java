/*
 * Turns each payment-screen action into a single HttpClient call and hands the parsed result back
 * to the attached view. Every method follows the same chain: tag the request with
 * mView.getNetTag(), name the expected Response<T> through a Gson TypeToken so the generic body
 * can be deserialized, pass response.getData() to a view callback, then set the endpoint and send
 * with post or get. The presenter keeps no fields of its own. The only shared state is mView from
 * BasePresenterImpl, which each lambda reads when the response arrives, not when the request is
 * built.
 */
package com.obtebex.purchasestore.pay_order;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.fragment.mine.credit.QueryCreditBean;
import com.obtebex.purchasestore.home_menu.more.market_vip.OpenVipPayDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.request.PurchaserOrderPayDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PayOrderResultVo;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.pay_order.request.AddCustomerPayDTO;
import com.obtebex.purchasestore.pay_order.request.NeedCreditDTO;
import com.obtebex.purchasestore.pay_order.request.PayQuotingFeeDTO;
import com.obtebex.purchasestore.pay_order.request.QueryMyselfDTO;
import com.obtebex.purchasestore.pay_order.result.OpenVipPayVO;
import com.obtebex.purchasestore.pay_order.result.PayBenefitCardBean;
import com.obtebex.purchasestore.pay_order.result.PayOrderIdsResultVo;
import com.obtebex.purchasestore.pay_order.result.QueryMyselfVO;
import com.obtebex.purchasestore.pay_order.result.QueryPayInfoVO;

import java.util.List;

public class PayOrderPresenter extends BasePresenterImpl<PayOrderContract.View>
        implements PayOrderContract.Presenter {

    /**
     * Posts the order payment request while a progress indicator runs on the view's context. A
     * failure is routed into the same requestPayDataSuccess callback with null, so that callback
     * must treat null as a failed request.
     */
    @Override
    public void requestPayStrData(PurchaserOrderPayDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PurchaserOrderPayVO>>(){}.getType(),
                (request, response) -> mView.requestPayDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestPayDataSuccess(null))
                .url("https://api.purchase-platform.example/api-order/api/needPay/pay/request")
                .showProgress(mView.getContext())
                .post(dto);
    }

    /**
     * Pays to an account and shares the OpenVipPayVO result type with the quoting-fee and
     * membership payments below. A failure again arrives as null through the success callback.
     */
    @Override
    public void requestAddCustomerPay(AddCustomerPayDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OpenVipPayVO>>(){}.getType(),
                (request, response) -> mView.requestAddCustomerPaySuccess(response.getData()))
                .onFailure(failure -> mView.requestAddCustomerPaySuccess(null))
                .url("https://api.purchase-platform.example/api-business/api/businessRelCharge/pay/account")
                .showProgress(mView.getContext())
                .post(dto);
    }

    /**
     * Pays the quoting fee with a progress indicator. The view gets the OpenVipPayVO on success or
     * null on failure, both through requestQuotingFeePaySuccess.
     */
    @Override
    public void requestPayQuotingFee(PayQuotingFeeDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OpenVipPayVO>>(){}.getType(),
                (request, response) -> mView.requestQuotingFeePaySuccess(response.getData()))
                .onFailure(failure -> mView.requestQuotingFeePaySuccess(null))
                .url("https://api.purchase-platform.example/api-apply/api/businessFee/payQuotingFee")
                .showProgress(mView.getContext())
                .post(dto);
    }

    /**
     * Looks up one payment's outcome by payId. The id is handed to get() rather than placed in the
     * URL here, and no progress indicator is shown. A failure reaches
     * requestQueryPayResultDataSuccess as null.
     */
    @Override
    public void requestQueryPayResult(String payId) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PayOrderResultVo>>(){}.getType(),
                (request, response) -> mView.requestQueryPayResultDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryPayResultDataSuccess(null))
                .url("https://api.purchase-platform.example/api-payment/api/payment/query")
                .get(payId);
    }

    /**
     * Sends order ids and receives a List<String>, which is the same type requestQueryNeedPayIds
     * accepts. On failure the view receives null.
     */
    @Override
    public void requestQueryNeedPayId(List<String> orderIdList) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<String>>>(){}.getType(),
                (request, response) -> mView.requestNeedPayDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestNeedPayDataSuccess(null))
                .url("https://api.purchase-platform.example/api-order/api/needPay/queryNeedPayIdByOrderId")
                .post(orderIdList);
    }

    /**
     * Posts need-pay ids and returns a PayOrderIdsResultVo. It shows no progress indicator, and a
     * failure arrives as null.
     */
    @Override
    public void requestQueryNeedPayIds(List<String> needPayIds) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PayOrderIdsResultVo>>(){}.getType(),
                (request, response) -> mView.requestNeedPayIdsDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestNeedPayIdsDataSuccess(null))
                .url("https://api.purchase-platform.example/api-order/api/needPay/queryNeedPayByIds")
                .post(needPayIds);
    }

    /**
     * Posts payment ids and returns a QueryPayInfoVO, with null on failure delivered through the
     * same callback.
     */
    @Override
    public void requestQueryPayInfo(List<String> payIds) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<QueryPayInfoVO>>(){}.getType(),
                (request, response) -> mView.requestQueryPayInfoDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryPayInfoDataSuccess(null))
                .url("https://api.purchase-platform.example/api-order/api/needPay/queryPayInfo")
                .post(payIds);
    }

    /**
     * Fetches the credit summary with a bare get() that carries no body or parameters.
     */
    @Override
    public void requestQueryCredit() {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<QueryCreditBean>>(){}.getType(),
                (request, response) -> mView.requestQueryCreditSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryCreditSuccess(null))
                .url("https://api.purchase-platform.example/api-business/api/purchaseCreditPeriod/queryCredit")
                .get();
    }

    /**
     * Asks the shop-order service whether this order needs credit. The view receives a Boolean
     * that can be true, false or null (on failure), and unboxing that null into a boolean throws
     * NullPointerException.
     */
    @Override
    public void requestNeedCredit(NeedCreditDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>(){}.getType(),
                (request, response) -> mView.requestNeedCreditSuccess(response.getData()))
                .onFailure(failure -> mView.requestNeedCreditSuccess(null))
                .url("https://api.purchase-platform.example/api-shop-order/api/shopOrderInfo/needCredit")
                .post(dto);
    }

    @Override
    public void requestQueryCreditMyself() {
        QueryMyselfDTO dto = new QueryMyselfDTO();
        // The body is built here with its set type fixed to CREDIT_PAY, so callers cannot query
        // another setting type through this method.
        dto.setSetType("CREDIT_PAY");
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<QueryMyselfVO>>(){}.getType(),
                (request, response) -> mView.requestQueryCreditMyselfSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryCreditMyselfSuccess(null))
                .url("https://api.purchase-platform.example/api-manage/api/userBusinessSet/queryShopMyself")
                .post(dto);
    }

    /**
     * This method and the three below chain no onFailure, so requestOpenVipPaySuccess is reached
     * only through the success path and the view never gets a null signal from it.
     */
    @Override
    public void requesOpenVipPay(OpenVipPayDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OpenVipPayVO>>(){}.getType(),
                (request, response) -> mView.requestOpenVipPaySuccess(response.getData()))
                .url("https://api.purchase-platform.example/api-business/api/supplierMemPay/pay/payRequestMember")
                .showProgress(mView.getContext())
                .post(dto);
    }

    /**
     * Has the same shape as requesOpenVipPay but posts to the purchase membership record endpoint
     * and reports through requespurchaseRecordPaySuccess.
     */
    @Override
    public void requestPurchaseRecordPay(OpenVipPayDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OpenVipPayVO>>(){}.getType(),
                (request, response) -> mView.requespurchaseRecordPaySuccess(response.getData()))
                .url("https://api.purchase-platform.example/api-business/api/purchaseMemberBuyRecord/pay")
                .showProgress(mView.getContext())
                .post(dto);
    }

    /**
     * Has the same shape again for the shop membership record endpoint, reporting through
     * requeVipShopPaySuccess.
     */
    @Override
    public void requestShopVipPay(OpenVipPayDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OpenVipPayVO>>(){}.getType(),
                (request, response) -> mView.requeVipShopPaySuccess(response.getData()))
                .url("https://api.purchase-platform.example/api-business/api/shopMemberBuyRecord/pay")
                .showProgress(mView.getContext())
                .post(dto);
    }

    /**
     * Takes no input and posts a bare new Object() as the body, so nothing from the caller is
     * sent.
     */
    @Override
    public void requestBenefitCardPay() {
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<PayBenefitCardBean>>(){}.getType(),
                        (request, response) -> mView.requeBenefitCardPaySuccess(response.getData()))
                .url("https://api.purchase-platform.example/api-order/api/benefitCardDistribution/queryMyself")
                .showProgress(mView.getContext())
                .post(new Object());
    }
}
