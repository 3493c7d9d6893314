/*
 * Pairs the fragment's callbacks with the presenter's two requests: the presenter calls each
 * Success method with the parsed data and each Failure method when that request fails.
 */
package com.obtebex.purchasestore.search_good.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.homepage.bean.HomeIndustryCategoryTwoResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class SearchIndustryGoodFragmentContract {

    /**
     * Implemented by the fragment; each request has one success and one failure callback.
     */
    interface View extends BaseView {

        void requestIndustryCategoryTwoSuccess(List<HomeIndustryCategoryTwoResponseDTO> data);

        void requestIndustryCategoryTwoFailure();

        void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> data);

        void requestHomeBottomGoodListByLoadMoreFailure();

    }

    /**
     * In each request, showProgress asks the request to show a progress indicator tied to the
     * view's context.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 请求行业分类（二级分类）
         */
        void requestIndustryCategoryTwo(String shopZoneId, boolean showProgress);

        /**
         * 请求底部商品
         */
        void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO requestDTO, boolean showProgress);

    }

}
