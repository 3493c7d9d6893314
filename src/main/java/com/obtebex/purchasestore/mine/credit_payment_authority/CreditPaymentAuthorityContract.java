/*
 * Declares the MVP pair for the credit-payment permission screen. The presenter loads a page of
 * records and edits permissions, and the view receives the page, a failure message or the result
 * of a successful edit.
 */
package com.obtebex.purchasestore.mine.credit_payment_authority;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.mine.bean.CreditPaymentAuthorityBean;
import com.obtebex.purchasestore.mine.bean.EditPermissionDTO;

public class CreditPaymentAuthorityContract {

    interface View extends BaseView {
        void onQueryListSuccess(CreditPaymentAuthorityBean data);

        void onQueryListFailure(String errorMsg);

        void onEditPermissionSuccess(String data);
    }

    interface Presenter extends BasePresenter<View> {

        void queryList(CreditPaymentAuthorityDTO creditPaymentAuthorityDTO, boolean isShowProgress);

        void editPermission(EditPermissionDTO editPermissionDTO);
    }

}
