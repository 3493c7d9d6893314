/*
 * Declares the contract for redeeming benefits by code: the presenter takes a code, and the view
 * receives either the returned data or an error message.
 */
package com.obtebex.purchasestore.mine.benefits;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class MyBenefitsContract {
    interface View extends BaseView {
        void requestBenefitsSuccess(String errmsg);

        void requestBenefitsFailure(String errmsg);
    }

    interface Presenter extends BasePresenter<MyBenefitsContract.View> {
        void requestBenefits(String code);
    }
}
