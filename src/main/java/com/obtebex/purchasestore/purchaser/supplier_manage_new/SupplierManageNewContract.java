/*
 * Pairs the supplier screen's presenter requests with view callbacks: each presenter load reports
 * back through the matching Success or Failure method of View.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierInfoBean;

/**
 * 供应商管理页面（New版本）Contract
 */
public class SupplierManageNewContract {

    public interface View extends BaseView {
        void onLoadSupplierListSuccess(PageVO<SupplierInfoBean> pageVO);
        void onLoadSupplierListFailure();
        void onLoadPendingReviewCountSuccess(int count);
        void onLoadPendingReviewCountFailure();
    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * The activity passes its search keyword as supplierOrgName, a one-based page number, a
         * page size of 10 and its showLoading flag.
         */
        void loadSupplierList(String supplierOrgName, int pageNum, int pageSize, boolean isLoading);
        void loadPendingReviewCount();
    }
}
