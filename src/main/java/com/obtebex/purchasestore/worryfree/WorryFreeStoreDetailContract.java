package com.obtebex.purchasestore.worryfree;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.worryfree.bean.WorryFreeStoreDetail;
import com.obtebex.purchasestore.worryfree.bean.WorryFreeStoreGoods;

import java.util.List;

/**
 * 无忧预约店铺详情页契约类
 */
public interface WorryFreeStoreDetailContract {

    /**
     * The activity implements these callbacks. For a single goods response, onNoMoreData may
     * follow onGoodsListSuccess.
     */
    interface View extends BaseView {
        /**
         * 获取店铺详情成功
         */
        void onStoreDetailSuccess(WorryFreeStoreDetail data);

        /**
         * 获取店铺详情失败
         */
        void onStoreDetailFailure(String message);

        /**
         * 获取商品列表成功
         */
        void onGoodsListSuccess(List<WorryFreeStoreGoods> goodsList, boolean isLoadMore);

        /**
         * 获取商品列表失败
         */
        void onGoodsListFailure(String message, boolean isLoadMore);

        /**
         * 加载更多无更多数据
         */
        void onNoMoreData();
    }

    /**
     * A null order parameter is left out of the request. The activity always sets exactly one of
     * them. isLoadMore is passed back unchanged to the result callbacks.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 请求店铺详情
         */
        void requestStoreDetail(Long storeId);

        /**
         * 请求商品列表
         *
         * @param storeId       店铺ID
         * @param current       当前页
         * @param keyword       搜索关键词
         * @param matchOrder    综合排序 1=开启
         * @param saleNumOrder  销量排序 1=从高到低, 0=从低到高
         * @param priceOrder    价格排序 1=从高到低, 0=从低到高
         * @param scoreOrder    评分排序 1=从高到低, 0=从低到高
         * @param isLoadMore    是否加载更多
         */
        void requestGoodsList(Long storeId, int current, String keyword, Integer matchOrder,
                              Integer saleNumOrder, Integer priceOrder, Integer scoreOrder,
                              boolean isLoadMore);
    }
}
