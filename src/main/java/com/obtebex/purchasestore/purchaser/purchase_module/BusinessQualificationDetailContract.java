package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.BusinessQualificationDetailBean;

/**
 * Description: 资质信息详情 MVP 契约
 */
public interface BusinessQualificationDetailContract {

    /**
     * Callbacks from the detail presenter. After an audit succeeds the page reloads its detail.
     */
    interface View extends BaseView {
        /**
         * 详情加载成功
         *
         * @param detail 详情数据
         */
        void onLoadDetailSuccess(BusinessQualificationDetailBean detail);

        /**
         * 详情加载失败
         *
         * @param message 错误提示
         */
        void onLoadDetailFailure(String message);

        /**
         * 审核操作成功（拒绝/同意）
         */
        void onAuditSuccess();

        /**
         * 审核操作失败
         *
         * @param message 错误提示
         */
        void onAuditFailure(String message);
    }

    /**
     * remark is the reject reason or the approval note; on approval it may be empty.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 加载详情数据
         *
         * @param businessId 资质信息ID
         */
        void loadDetail(String businessId);

        /**
         * 执行审核操作（拒绝/同意）
         *
         * @param businessId 资质信息ID
         * @param isApprove  true=同意, false=拒绝
         * @param remark     拒绝原因或同意备注
         */
        void audit(String businessId, boolean isApprove, String remark);
    }
}
