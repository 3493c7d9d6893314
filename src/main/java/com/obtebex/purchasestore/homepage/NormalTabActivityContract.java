/*
 * Pairs the view and presenter interfaces for a tab page that loads one category and its goods.
 * Each presenter request has a matching success and failure callback on the view: a category
 * lookup by name, a grouped goods list and a paged load-more list. The two goods requests take a
 * flag that decides whether a progress indicator is shown.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.homepage.bean.HomeBottomGroupGoodListResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeGroupGoodListRequestDTO;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class NormalTabActivityContract {

    public interface View extends BaseView {
        void onLoadCategoryDataSuccess(HomePageCategoryOneAndTwoResponseDTO data);

        void onLoadCategoryDataFailure(String message);

        void requestHomeBottomGoodListByGroupSuccess(List<HomeBottomGroupGoodListResponseDTO> mHomeBottomGroupGoodListResponse);

        void requestHomeBottomGoodListByGroupFailure();

        void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> data);

        void requestHomeBottomGoodListByLoadMoreFailure();
    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * The presenter matches name exactly against top-level category names only.
         */
        void requestCategoryData(String name);

        void requestHomeBottomGoodListByGroup(HomeGroupGoodListRequestDTO requestDTO,boolean ifShowProgress);

        void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO requestDTO,boolean ifShowProgress);
    }
}
