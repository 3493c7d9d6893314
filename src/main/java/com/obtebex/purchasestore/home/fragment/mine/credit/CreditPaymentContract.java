/*
 * Declares the presenter and view sides of the credit payment screen: whether a team was created,
 * certification details by id, credit query, credit period details and multi-team data.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;

import java.util.List;

public class CreditPaymentContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Each request method here has a View method of the same name with a Success suffix that
         * receives its result.
         */
        void requestIsCreatedTeam();

        void requestQueryDetails(String id);

        void  requestQueryCredit();
        /**
         * 获取信用额度账期详情
         */
        void  requestPurchaseCreditPeriodDetails();

        void requestMultiTeamData();

    }

    interface View extends BaseView {
        void requestIsCreatedTeamSuccess(Boolean bean);
        void requestQueryDetailsSuccess(QueryCertificationDetails bean);

        void requestQueryCreditSuccess(QueryCreditBean bean);
        /**
         * 获取信用额度账期详情
         * @param purchaseCreditPeriodDetailsVO 账期详情
         */
        void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO purchaseCreditPeriodDetailsVO);

        void requestMultiTeamDataSuccess(List<TeamInfoBean> teamInfoBeans);
    }
}
