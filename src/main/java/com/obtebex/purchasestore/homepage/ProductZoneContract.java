/*
 * Pairs the product zone screen with its presenter: three list requests, each matched by name to a
 * success callback for sections one to three.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

public class ProductZoneContract {
    /**
     * Implemented by ProductZoneActivity; each callback receives one page of goods for its
     * section.
     */
    interface View extends BaseView {
        void requestGoodListData1Success(PageVO<SearchGoodResponseDTO> result);

        void requestGoodListData2Success(PageVO<SearchGoodResponseDTO> result);

        void requestGoodListData3Success(PageVO<SearchGoodResponseDTO> result);
    }

    /**
     * Each request carries page, size and shop zone id; the activity always passes the flag as
     * true.
     */
    interface Presenter extends BasePresenter<View> {
        void requestGoodList1(SearchGoodRequestDTO requestDTO, boolean isShowProgressBar);

        void requestGoodList2(SearchGoodRequestDTO requestDTO, boolean isShowProgressBar);

        void requestGoodList3(SearchGoodRequestDTO requestDTO, boolean isShowProgressBar);
    }
}
