/*
 * Pairs the screen with its presenter. The presenter requests the category list and paged store
 * lists, and the view receives every result through callbacks. Store requests carry isLoadMore
 * through to the callbacks so the view can tell a first page from an added page. onNoMoreData
 * follows a successful store reply once the last page is reached.
 */
package com.obtebex.purchasestore.worryfree;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.worryfree.bean.WorryFreeCategory;
import com.obtebex.purchasestore.worryfree.bean.WorryFreeStore;

import java.util.List;

/**
 * 放心预定 - 契约接口
 */
public interface WorryFreeContract {

    interface View extends BaseView {

        /**
         * 分类列表查询成功
         */
        void onQueryCategorySuccess(List<WorryFreeCategory> categories);

        /**
         * 分类列表查询失败
         */
        void onQueryCategoryFailure(String msg);

        /**
         * 门店列表查询成功
         */
        void onQueryStoreSuccess(List<WorryFreeStore> records, boolean isLoadMore);

        /**
         * 门店列表查询失败
         */
        void onQueryStoreFailure(String msg, boolean isLoadMore);

        /**
         * 没有更多数据
         */
        void onNoMoreData();
    }

    /**
     * Implementations answer each request through the matching View callbacks and pass isLoadMore
     * back unchanged.
     */
    interface Presenter extends BasePresenter<WorryFreeContract.View> {

        /**
         * 请求分类列表
         */
        void requestCategoryList();

        /**
         * 请求门店列表
         *
         * @param bookingId 预定分类ID
         * @param keyword 搜索关键字
         * @param current 当前页码
         * @param isLoadMore 是否加载更多
         */
        void requestStoreList(Long bookingId, String keyword, int current, boolean isLoadMore);
    }
}
