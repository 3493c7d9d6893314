/*
 * Links the credit apply screen and its presenter: one call loads the company profile by team
 * name, the other submits the application, and the View receives each answer.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class CreditPaymentApplyContract {
    interface Presenter extends BasePresenter<View> {
        void requestCreditNormal(String teamName);
        void requestCreditOpen(CreditIncreaseDTO creditIncreaseDTO);
    }

    interface View extends BaseView {
        void requestCreditNormalSuccess(CreditNomalBean bean);
        void requestCreditOpenSuccess(Boolean bean);
    }
}
