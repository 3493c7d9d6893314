/*
 * Pairs the product zone screen with its presenter. The presenter fetches a page of zone goods and
 * the list of top goods, and reports each one through the matching View callback.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class ProductZoneLBContract {




    interface View extends BaseView {


        /**
         * Also called with null data and false when the page request fails.
         */
        void requestDataSuccess(boolean isLoadLocalData, PageVO<SearchGoodResponseDTO> data);

        void requestHomeActivityGoodListFailure();

        void requestHomeActivityGoodListSuccess(List<SearchGoodResponseDTO> data);
    }


    interface Presenter extends BasePresenter<View> {


        void requestData(SearchGoodRequestDTO request, boolean isShowProgress, boolean isLoadLocalData);

        /**
         * The top goods are fetched by zone ID alone, with no page or query.
         */
        void requestHomeSingleActivityGoodListByLoadMore(String zoneId, boolean isShowProgress);
    }


}
