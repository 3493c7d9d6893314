/*
 * Declares the view callbacks and the presenter call for the paged pending-review supplier list,
 * pairing one load request with a success or a failure callback.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierInfoBean;

/**
 * 待审核供应商列表契约接口
 */
public interface SupplierWaitAuditContract {

    /**
     * Implemented by SupplierWaitAuditActivity, whose page counter decides how each callback's
     * page is applied.
     */
    interface View extends BaseView {
        /**
         * 加载待审核供应商列表成功
         * @param pageData 分页数据
         */
        void onLoadWaitAuditListSuccess(PageVO<SupplierInfoBean> pageData);

        /**
         * 加载待审核供应商列表失败
         */
        void onLoadWaitAuditListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 加载待审核供应商列表
         * @param pageNum 页码（从1开始）
         * @param pageSize 每页数量
         * @param showProgress 是否显示进度条
         */
        void loadWaitAuditList(int pageNum, int pageSize, boolean showProgress);
    }
}
