/*
 * Pairs the category goods screen with its presenter: the presenter takes a category name and
 * reports the outcome through the view's success or failure callback.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;

/**
 * 分类商品页面契约接口
 */
public class CategoryGoodsContract {
    
    public interface View extends BaseView {
        /**
         * 分类数据加载成功
         * @param categoryData 分类数据
         */
        void onLoadCategoryDataSuccess(HomePageCategoryOneAndTwoResponseDTO categoryData);
        
        /**
         * 分类数据加载失败
         * @param msg 错误信息
         */
        void onLoadCategoryDataFailure(String msg);
    }
    
    /**
     * The view's name is passed in as the lookup key.
     */
    public interface Presenter extends BasePresenter<View> {
        /**
         * 根据分类名称加载分类数据
         * @param categoryName 分类名称
         */
        void requestCategoryData(String categoryName);
    }
}
