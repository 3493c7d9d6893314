/*
 * Defines the two sides of the partner zone screen: the presenter's requests, and the view
 * callbacks that report each outcome either as a success with data or as a failure with a message.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

import java.util.List;

/**
 * 合作专区 MVP 契约类
 */
public interface PartnerZoneContract {

    /**
     * Each request has a success and failure callback pair, and the failure variants carry a text
     * message that the activity shows as a toast.
     */
    interface View extends BaseView {

        /**
         * 提交合作伙伴申请成功
         */
        void onApplyPartnerSuccess();

        /**
         * 提交合作伙伴申请失败
         */
        void onApplyPartnerFailure(String msg);

        /**
         * 获取账户信息成功
         */
        void onGetAccountSummarySuccess(PartnerAccountSummaryVO data);

        /**
         * 获取账户信息失败
         */
        void onGetAccountSummaryFailure(String msg);

        /**
         * 获取合作企业列表成功
         */
        void onGetEnterpriseListSuccess(List<PartnerEnterpriseBean> list);

        /**
         * 获取合作企业列表失败
         */
        void onGetEnterpriseListFailure(String msg);

        /**
         * 提交提现申请成功
         */
        void onWithdrawSuccess();

        /**
         * 提交提现申请失败
         */
        void onWithdrawFailure(String msg);

    }

    /**
     * Each method starts a request and returns nothing, and its result arrives only through the
     * View callbacks.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 提交合作伙伴申请
         */
        void submitPartnerApplication(String company, String contact, String phone);

        /**
         * 获取合作伙伴账户信息
         */
        void getAccountSummary();

        /**
         * 获取合作企业列表
         */
        void getEnterpriseList(int pageNum);

        /**
         * 添加企业
         */
        void addEnterprise(String company, String contact, String phone, String remark);

        /**
         * 提交提现申请
         */
        void submitWithdraw(String amount, String accountName, String accountNo, String bankName);

    }

}
