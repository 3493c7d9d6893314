package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleQuotationBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleRoundsBean;

import java.util.List;

/**
 * 查看报价页面契约接口
 */
public interface PurchaseModuleQuotationListContract {

    /**
     * These are callbacks from the presenter. The list arguments may be null, and the activity
     * treats null like an empty list.
     */
    interface View extends BaseView {

        /**
         * 加载轮次列表成功
         * @param data 轮次数据列表
         */
        void onLoadRoundsListSuccess(List<PurchaseModuleRoundsBean> data);

        /**
         * 加载轮次列表失败
         * @param msg 错误信息
         */
        void onLoadRoundsListFailure(String msg);

        /**
         * 加载报价列表成功
         * @param data 报价数据列表
         */
        void onLoadQuotationListSuccess(List<PurchaseModuleQuotationBean> data);

        /**
         * 加载报价列表失败
         * @param msg 错误信息
         */
        void onLoadQuotationListFailure(String msg);
    }

    /**
     * showProgress only decides whether a loading view is shown. Both methods deliver their result
     * through the matching View callback.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 加载轮次列表
         * @param applyId 采购申请ID
         * @param showProgress 是否显示加载动画
         */
        void loadRoundsList(String applyId, boolean showProgress);

        /**
         * 加载报价列表
         * @param applyId 采购申请ID
         * @param roundsId 轮次ID
         * @param showProgress 是否显示加载动画
         */
        void loadQuotationList(String applyId, Long roundsId, boolean showProgress);
    }
}
