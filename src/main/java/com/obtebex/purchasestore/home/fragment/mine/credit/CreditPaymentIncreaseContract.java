/*
 * Pairs the credit-increase screen with its presenter. The view submits a CreditIncreaseDTO
 * through requestCreditApply and receives the server's boolean result in
 * requestCreditApplySuccess.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class CreditPaymentIncreaseContract {

    interface View extends BaseView {
        void requestCreditApplySuccess(Boolean success);
    }

    interface Presenter extends BasePresenter<View> {
        void requestCreditApply(CreditIncreaseDTO dto);
    }

}
