/*
 * Contract between the goods fragment and its presenter: the fragment calls the two request
 * methods, and the presenter reports each result through the matching Success or Failure view
 * method.
 */
package com.obtebex.purchasestore.search_good.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.homepage.bean.HomeIndustryCategoryTwoResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class ChoiceNessGoodFragmentContract {


    interface View extends BaseView {

        void requestIndustryCategoryTwoSuccess(List<HomeIndustryCategoryTwoResponseDTO> list);

        void requestIndustryCategoryTwoFailure();


        void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> page);

        void requestHomeBottomGoodListByLoadMoreFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestIndustryCategoryTwo(String shopZoneId, boolean isShopping);


        /**
         * The parameter carries the whole search request, with page number, page size, zone id and
         * the optional query.
         */
        void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO classifyIds, boolean isShopping);

    }
}
