package com.obtebex.purchasestore.homepage.cooperation_zone;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

/**
 * Contract between the cooperation zone home page and its presenter.
 */
public interface CooperationZoneHomeContract {

    /**
     * In the shown presenter, failed status queries arrive as false through the result callbacks,
     * never as a failure. Only the submission reports failures.
     */
    interface View extends BaseView {

        /**
         * 申请合伙人成功
         */
        void onApplyPartnerSuccess();

        /**
         * 获取是否为合伙人结果
         *
         * @param isPartner true为合伙人，false为非合伙人
         */
        void onGetIsPartnerSuccess(boolean isPartner);

        /**
         * 申请成为合伙人失败
         *
         * @param message 错误信息
         */
        void onApplyPartnerFailure(String message);

        /**
         * 检查当前用户是否为平台员工，为员工则不可以继续申请为合伙人
         *
         * @param isZicar true为平台员工，false为非平台员工
         */
        void onCheckIsZicarResult(boolean isZicar);
    }

    /**
     * 合作专区首页Presenter定义
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 提交合伙人申请
         *
         * @param partnerName           姓名
         * @param partnerPhone          手机号
         * @param businessPersonnelCode 业务人员编号
         */
        void submitPartnerApplication(String partnerName, String partnerPhone, String businessPersonnelCode);

        /**
         * 请求是否为合伙人
         */
        void requestIsPartner();

        /**
         * 检查当前用户是否为平台员工，为员工则不可以继续申请为合伙人
         */
        void checkIsZicar();
    }
}
