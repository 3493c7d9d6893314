package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.fragment.mine.credit.CompanyListDTO;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.ArrayList;

/**
 * Pairs the requests of the favourites screen with the callbacks that deliver their results.
 */
public class GoodsCollectContract {

    /**
     * Results of presenter requests. A delete success hands back the id list that was posted with
     * it.
     */
    interface View extends BaseView {

        /**
         * 删除收藏商品成功
         *
         * @param result
         * @param param
         */
        void onDeleteCollectSuccess(boolean result, ArrayList<Number> param);

        /**
         * 删除收藏商品失败
         *
         * @param error 错误信息
         */
        void onDeleteCollectFailure(String error);

        /**
         * 获取收藏列表成功
         *
         * @param data
         */
        void onFavoriteListSuccess(PageVO<CollectListVO> data);

        /**
         * 获取收藏列表失败
         *
         * @param error 错误信息
         */
        void onFavoriteListFailure(String error);

        /**
         * 加入购物车成功
         *
         * @param data
         * @param position
         */
        void onAddCartSuccess(Boolean data, int position);

        /**
         * 加入购物车失败
         *
         * @param code
         * @param msg
         */
        void onAddCartFailure(int code, String msg);
    }

    /**
     * Requests made by the screen. The position given to addCart is returned unchanged in
     * onAddCartSuccess, so the view can tell which row it concerns.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 删除商品收藏
         *
         * @param param 商品Ids
         */
        void deleteCollect(ArrayList<Number> param);

        /**
         * 添加到购物车
         *
         * @param updateShoppingCartDTO
         * @param position
         */
        void addCart(UpdateShoppingCartDTO updateShoppingCartDTO, int position);

        /**
         * 查询商品收藏列表
         *
         * @param params
         */
        void goodsFavoriteList(CompanyListDTO params);
    }
}
