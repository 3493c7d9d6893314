/*
 * An MVP contract for approver selection. The Presenter loads pages of approvers, submits credit
 * requests and edits permissions. The View receives the list result or an error message, the
 * permission message and the credit result. SelectApproverActivity implements View and calls
 * queryList and requestNeedCredit.
 */
package com.obtebex.purchasestore.pay_order;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.mine.bean.CreditPaymentAuthorityBean;
import com.obtebex.purchasestore.mine.bean.EditPermissionDTO;
import com.obtebex.purchasestore.mine.credit_payment_authority.CreditPaymentAuthorityDTO;
import com.obtebex.purchasestore.pay_order.request.NeedCreditDTO;

public class SelectApproverContract {

    interface Presenter extends BasePresenter<View> {

        void queryList(CreditPaymentAuthorityDTO creditPaymentAuthorityDTO, boolean showLoading);

        void requestNeedCredit(NeedCreditDTO needCreditDTO);

        void editPermission(EditPermissionDTO editPermissionDTO);

    }

    interface View extends BaseView {

        /**
         * A null bean may arrive here; the activity treats it like a failure.
         */
        void onQueryListSuccess(CreditPaymentAuthorityBean creditPaymentAuthorityBean);

        void onQueryListFailure(String errorMsg);

        void onEditPermissionSuccess(String msg);

        void requestNeedCreditSuccess(Boolean result);

    }

}
