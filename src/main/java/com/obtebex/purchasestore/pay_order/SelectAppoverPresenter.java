/*
 * Backs the approver picker with three independent calls: a paged credit-pay list query, an edit
 * of one setting, and the same need-credit check the payment presenter makes. Each method issues
 * one HttpClient request and reports back to the view. Failures from both the query and the edit
 * reach onQueryListFailure with the server message, so the callback alone does not tell the view
 * which call failed.
 */
package com.obtebex.purchasestore.pay_order;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.mine.bean.CreditPaymentAuthorityBean;
import com.obtebex.purchasestore.mine.bean.EditPermissionDTO;
import com.obtebex.purchasestore.mine.credit_payment_authority.CreditPaymentAuthorityDTO;
import com.obtebex.purchasestore.pay_order.request.NeedCreditDTO;

public class SelectAppoverPresenter extends BasePresenterImpl<SelectApproverContract.View>
        implements SelectApproverContract.Presenter {

    @Override
    public void queryList(CreditPaymentAuthorityDTO dto, boolean showProgress) {
        // The request is kept in a local so the progress indicator can be added only when
        // showProgress is true, before the URL and body are set and the request is sent.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CreditPaymentAuthorityBean>>(){}.getType(),
                (request1, response) -> mView.onQueryListSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryListFailure(failure.getMsg()));

                if (showProgress) {
                    request.showProgress(mView.getContext());
                }
                request.url("https://api.purchase-platform.example/api-manage/api/userBusinessSet/queryCreditPayPage")
                .post(dto);
    }

    /**
     * Posts the edited setting and passes the returned String to the view. A failure goes to
     * onQueryListFailure, the same callback the list query uses.
     */
    @Override
    public void editPermission(EditPermissionDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> mView.onEditPermissionSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryListFailure(failure.getMsg()))
                .url("https://api.purchase-platform.example/api-manage/api/userBusinessSet/edit")
                .post(dto);
    }

    /**
     * Uses the same endpoint and contract as PayOrderPresenter.requestNeedCredit: success delivers
     * a Boolean and failure delivers null through requestNeedCreditSuccess.
     */
    @Override
    public void requestNeedCredit(NeedCreditDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.requestNeedCreditSuccess(response.getData()))
                .onFailure(failure -> mView.requestNeedCreditSuccess(null))
                .url("https://api.purchase-platform.example/api-shop-order/api/shopOrderInfo/needCredit")
                .post(dto);
    }
}
