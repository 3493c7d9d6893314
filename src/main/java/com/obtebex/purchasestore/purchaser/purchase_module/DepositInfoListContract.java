package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.DepositInfoBean;

import java.util.List;

public interface DepositInfoListContract {

    /**
     * The list may be null when the response had no page body. In that case hasMore is false.
     */
    interface View extends BaseView {
        /**
         * 加载保证金列表成功
         * @param list       当前页数据列表
         * @param isRefresh  是否为刷新操作
         * @param hasMore    是否有更多数据
         */
        void onLoadDepositListSuccess(List<DepositInfoBean> list, boolean isRefresh, boolean hasMore);

        /**
         * 加载保证金列表失败
         * @param msg 失败原因文案
         */
        void onLoadDepositListFailure(String msg);

        /**
         * 确认保证金成功
         * @param depositId 保证金ID
         */
        void onConfirmDepositSuccess(Long depositId);

        /**
         * 确认保证金失败
         * @param msg 失败原因文案
         */
        void onConfirmDepositFailure(String msg);
    }

    /**
     * isRefresh is not sent to the server. It is only passed back to the view, which uses it to
     * choose between replace and append.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 加载保证金列表
         * @param applyId      采购申请ID
         * @param current      当前页码（从1开始）
         * @param size         每页条数
         * @param showProgress 是否显示加载动画
         * @param isRefresh    是否为刷新操作
         */
        void loadDepositList(String applyId, int current, int size, boolean showProgress, boolean isRefresh);

        /**
         * 确认保证金
         * @param depositId 保证金ID
         */
        void confirmDeposit(Long depositId);
    }
}
