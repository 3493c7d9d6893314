/*
 * Declares the MVP contract for the category tab's goods list: the presenter takes a request DTO
 * plus a flag for showing progress, and answers through the matching success or failure callback
 * on the view.
 */
package com.obtebex.purchasestore.homepage.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.homepage.bean.HomeBottomGroupGoodListResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeGroupGoodListRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class NormalTabFragmentContract {

    /**
     * Callbacks come in success and failure pairs, one pair per request type.
     */
    interface View extends BaseView {
        void requestHomeBottomGoodListByGroupSuccess(List<HomeBottomGroupGoodListResponseDTO> responseDTOS);
        void requestHomeBottomGoodListByGroupFailure();
        void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> mPageVO);
        void requestHomeBottomGoodListByLoadMoreFailure();
    }

    interface Presenter extends BasePresenter<NormalTabFragmentContract.View> {
        void requestHomeBottomGoodListByGroup(HomeGroupGoodListRequestDTO requestDTO,boolean showLoading);
        void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO requestDTO,boolean showLoading);
    }
}
