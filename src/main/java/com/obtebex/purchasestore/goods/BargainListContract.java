package com.obtebex.purchasestore.goods;

import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.goods.bean.BargainListBean;

/**
 * 易货大厅列表页 契约类
 */
public interface BargainListContract {

    /**
     * Success may deliver null data; the activity treats that as an empty page.
     */
    interface View extends BaseView {
        /**
         * 易货大厅列表加载成功
         */
        void onLoadBargainListSuccess(BargainListBean data);

        /**
         * 易货大厅列表加载失败
         */
        void onLoadBargainListFailure(String error);
    }

    /**
     * current is the 1-based page index the activity keeps.
     */
    interface Presenter {
        /**
         * 加载易货大厅列表
         *
         * @param keyword      搜索关键词
         * @param current      当前页
         * @param size         每页条数
         * @param showProgress 是否显示loading
         */
        void loadBargainList(String keyword, int current, int size, boolean showProgress);
    }
}
