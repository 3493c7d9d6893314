/*
 * Pairs the requests the product zone screen makes of its presenter with the view callbacks that
 * receive the results. The screen calls requestDataMiddle first and calls requestData only from
 * requestMiddleDataSuccess, so the main list is requested after the middle grid has arrived.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class ProductZoneNewContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * The screen passes its progress flag as the second argument and its frist flag, false at
         * every call, as the third.
         */
        void requestData(SearchGoodRequestDTO requestDTO, boolean refresh, boolean frist);
        void requestDataMiddle(SearchGoodRequestDTO requestDTO);
        void requestHomeSingleActivityGoodListByLoadMore(String shopZoneId,boolean isRefreshData);
        void requestShopZoneSaleNum(String shopZoneId);
        void requestShopZoneClass(ProductZoneClassDTO productZoneClassDTO);
    }


    interface View extends BaseView {
        void requestMiddleDataSuccess(PageVO<SearchGoodResponseDTO> vo);
        void requestDataSuccess(boolean isFirst,PageVO<SearchGoodResponseDTO> vo);
        void requestHomeActivityGoodListSuccess(List<SearchGoodResponseDTO> datas);
        void requestHomeActivityGoodListFailure();
        void requestShopZoneSaleNumSuccess(int shopZoneSaleNum);
        void requestShopZoneClassSuccess(List<HomeClassBean> t);

    }
}
