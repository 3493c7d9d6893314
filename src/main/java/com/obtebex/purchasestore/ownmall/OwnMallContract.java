package com.obtebex.purchasestore.ownmall;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.ownmall.bean.OwnMallCategory;
import com.obtebex.purchasestore.ownmall.bean.OwnMallGoods;

import java.util.List;

/**
 * @package com.obtebex.purchasestore.ownmall
 * @description 自营商品商城首页 MVP 契约接口
 */
public interface OwnMallContract {

    /**
     * OwnMallActivity treats a null category list the same as an empty one and shows its empty
     * state.
     */
    interface View extends BaseView {

        /**
         * 商品分类查询成功
         */
        void onQueryCategorySuccess(List<OwnMallCategory> list);

        /**
         * 商品分类查询失败
         */
        void onQueryCategoryFailure(String msg);

        /**
         * 商品列表查询成功
         */
        void onQueryGoodsSuccess(List<OwnMallGoods> list, boolean isRefresh, int pageNum);

        /**
         * 商品列表查询失败
         */
        void onQueryGoodsFailure(String msg, boolean isRefresh);
    }

    /**
     * The goods callbacks carry isRefresh, and success also carries pageNum. This lets a view tell
     * a reload from a further page.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 请求商品分类列表
         */
        void requestCategoryList();

        /**
         * 请求商品列表
         *
         * @param categoryIds 分类 ID 列表
         * @param keyWords    搜索关键词
         * @param pageNum     页码
         * @param isRefresh   是否刷新
         */
        void requestGoodsList(List<Long> categoryIds, String keyWords, int pageNum, boolean isRefresh);
    }
}
