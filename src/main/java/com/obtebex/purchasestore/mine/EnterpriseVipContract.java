/*
 * Pairs the screen's callbacks with the presenter's two requests. Each request has one matching
 * callback that receives the response data, and the presenter also calls that callback with null
 * or false when the request fails.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.mine.bean.EnterpriseMemberStatusBean;

public class EnterpriseVipContract {
    /**
     * View层接口
     */
    interface View extends BaseView {
        /**
         * 请求企业会员状态成功
         * @param bean 企业会员状态数据
         */
        void requestEnterpriseMemberStatusSuccess(EnterpriseMemberStatusBean bean);
        
        /**
         * 请求申请企业会员接口成功
         * @param success true=申请成功
         */
        void requestEnterpriseMemberApplySuccess(Boolean success);
    }

    /**
     * Presenter层接口
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 请求企业会员状态
         */
        void requestEnterpriseMemberStatus();
        
        /**
         * 请求申请企业会员接口
         */
        void requestEnterpriseMemberApply();
    }
}
