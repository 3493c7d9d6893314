package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.ScoreAddressBean;

import java.util.List;

/**
 * 评分地址列表 MVP 契约接口
 */
public interface ScoreAddressListContract {

    /**
     * Callbacks the presenter makes after a load or send. isRefresh is passed back as it was
     * given.
     */
    interface View extends BaseView {
        /**
         * 加载评分地址列表成功
         *
         * @param list      地址列表
         * @param isRefresh 是否为刷新操作
         * @param hasMore   是否还有更多数据
         */
        void onLoadAddressListSuccess(List<ScoreAddressBean> list, boolean isRefresh, boolean hasMore);

        /**
         * 加载评分地址列表失败
         *
         * @param msg 错误信息
         */
        void onLoadAddressListFailure(String msg);

        /**
         * 发送评分链接成功
         */
        void onSendScoreLinkSuccess();

        /**
         * 发送评分链接失败
         *
         * @param msg 错误信息
         */
        void onSendScoreLinkFailure(String msg);
    }

    /**
     * current is a 1-based page number. isRefresh is returned unchanged so the view knows whether
     * to clear or append.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 加载评分地址列表
         *
         * @param applyId      采购申请ID
         * @param current      页码
         * @param size         每页数量
         * @param showProgress 是否显示进度条
         * @param isRefresh    是否为刷新操作
         */
        void loadAddressList(String applyId, int current, int size, boolean showProgress, boolean isRefresh);

        /**
         * 发送评分链接
         *
         * @param applyId 采购申请ID
         */
        void sendScoreLink(String applyId);
    }
}
