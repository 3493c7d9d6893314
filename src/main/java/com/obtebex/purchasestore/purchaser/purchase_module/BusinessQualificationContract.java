package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.BusinessQualificationBean;

/**
 * Description: 资质信息列表 MVP 契约
 */
public interface BusinessQualificationContract {

    /**
     * Callbacks for the qualification list; both are made after a loadList call.
     */
    interface View extends BaseView {
        /**
         * 列表加载成功
         *
         * @param pageVO 分页数据
         */
        void onLoadListSuccess(PageVO<BusinessQualificationBean> pageVO);

        /**
         * 列表加载失败
         *
         * @param message 错误提示
         */
        void onLoadListFailure(String message);
    }

    /**
     * current is the 1-based page number kept by the list page, and isShow controls the progress
     * indicator.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 加载资质信息列表数据
         * @param applyId 申请单ID
         * @param current 当前页码
         * @param type    筛选类型
         * @param isShow  是否展示loading
         */
        void loadList(String applyId, int current, int type, boolean isShow);
    }
}
