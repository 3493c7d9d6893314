/*
 * Sends a credit-increase application to the backend and reports the server's boolean outcome back
 * to the view.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

public class CreditPaymentIncreasePresenter extends BasePresenterImpl<CreditPaymentIncreaseContract.View>
        implements CreditPaymentIncreaseContract.Presenter {


    @Override
    public void requestCreditApply(CreditIncreaseDTO dto) {
        // POSTs the DTO tagged with the view's network tag and parses the reply as
        // Response<Boolean>. Its data is passed straight to the view's callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {}.getType(), (request, response) -> mView.requestCreditApplySuccess(response.getData()))
                .url("https://api.shop.example/api-business/api/purchaseCreditPeriod/apply")
                .post(dto);
    }

}
