/*
 * MVP contract for the opened credit-period screen. The presenter requests user info, period
 * details, a repayment record and period bills. The view receives each result through a matching
 * success callback; only repayment creation also has a failure callback.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.fragment.mine.fragment.BillVO;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;

import java.util.List;

public class CreditPaymentOpenContract  {
    interface View extends BaseView {

        void requestUserInfoSuccess(UserInfoBean payInstance);
        void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO purchaseCreditPeriodDetailsVO);
        void reQuestcreditRepaymentAddSuccess(String recordId);
        void reQuestcreditRepaymentAddFail(String msg);
        void requestQueryPeriodsBillSuccess(List<BillVO> billList);
    }

    interface Presenter extends BasePresenter<View> {
        void requestUserInfo();
        void requestPurchaseCreditPeriodDetails();
        void reQuestcreditRepaymentAdd();
        void requestQueryPeriodsBill();
    }
}
