/*
 * Declares the home page's two sides as paired interfaces: the presenter fetches category trees,
 * activity and bottom goods pages, industry categories and compare data, and the view receives
 * each result. Every presenter request ends in exactly one success or failure callback on the
 * view. The success callback carries the unwrapped payload, and the failure callback carries
 * nothing. The industry-filtered bottom goods request has no callbacks of its own and reports
 * through the bottom goods pair.
 */
package com.obtebex.purchasestore.homepage.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.homepage.bean.CompareDataResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeIndustryCategoryOneResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeIndustryCategoryTwoResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

/**
 * Acts only as a namespace for the View and Presenter interfaces. Both are package-private, so
 * implementers must sit in this package.
 */
public class HomePageFragmentContract {

    /**
     * Callbacks the presenter invokes when a request finishes. Failure methods take no arguments,
     * so a view cannot learn why a request failed. Success methods for list and page endpoints
     * receive the response body's data field as it stands.
     */
    interface View extends BaseView {
        /**
         * 请求分类一级级二级分类失败
         */
        void requestHomePageCategoryOneAndTwoFailure();

        /**
         * 请求分类一级级二级分类成功
         */
        void requestHomePageCategoryOneAndTwoSuccess(List<HomePageCategoryOneAndTwoResponseDTO> responseDTOS);

        /**
         * 请求首页活动商品列表失败
         */
        void requestHomePageActivityGoodListFailure();

        /**
         * 请求首页活动商品列表成功
         */
        void requestHomePageActivityGoodListSuccess(PageVO<SearchGoodResponseDTO> pageData);


        /**
         * 请求首页底部商品列表失败
         */
        void requestHomePageBottomGoodListFailure();

        /**
         * 请求首页底部商品列表成功
         */
        void requestHomePageBottomGoodListSuccess(PageVO<SearchGoodResponseDTO> pageData);


        /**
         * 请求行业分类一级失败
         */
        void requestHomeIndustryCategoryOneFailure();

        /**
         * 请求行业分类一级成功
         */
        void requestIndustryCategoryOneSuccess(List<HomeIndustryCategoryOneResponseDTO> responseDTOS);

        /**
         * 请求行业分类二级级失败
         */
        void requestIndustryCategoryTwoFailure();

        /**
         * 请求行业分类二级成功
         */
        void requestIndustryCategoryTwoSuccess(List<HomeIndustryCategoryTwoResponseDTO> responseDTOS);

        /**
         * 请求对比数据失败
         */
        void requestCompareDataFailure();

        /**
         * 请求对比数据成功
         */
        void requestCompareDataSuccess(CompareDataResponseDTO responseDTO);


    }

    /**
     * Request entry points. Each takes an isShowProgress flag that decides whether a progress
     * indicator is shown on the view's context. Goods requests pass a SearchGoodRequestDTO that is
     * sent as the POST body.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 请求分类一级级二级分类
         */
        void requestHomePageCategoryOneAndTwo(boolean isShowProgress);

        /**
         * 请求首页活动商品列表
         */
        void requestHomePageActivityGoodList(SearchGoodRequestDTO requestDTO, boolean isShowProgress);

        /**
         * 请求首页底部商品列表
         */
        void requestHomePageBottomGoodList(SearchGoodRequestDTO requestDTO, boolean isShowProgress);

        /**
         * 请求行业分类一级
         */
        void requestIndustryCategoryOne(boolean isShowProgress);

        /**
         * 请求行业分类二级
         */
        void requestIndustryCategoryTwo(String id, boolean isShowProgress);

        /**
         * 根据行业请求底部商品列表
         */
        void requestHomeBottomGoodListByIndustry(SearchGoodRequestDTO requestDTO, boolean isShowProgress);

        /**
         * 请求对比数据
         */
        void requestCompareData(boolean isShowProgress);
    }
}
