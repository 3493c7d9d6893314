/*
 * Declares the home tab's view–presenter contract. Each presenter request has a view callback
 * named after it, and most come as Success/Failure pairs. Banner, service receiver, credit period
 * and party data have only a success callback. Goods results arrive wrapped in PageVO, the paged
 * container from api_base.
 */
package com.obtebex.purchasestore.homepage.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.obtebex.purchasestore.homepage.bean.HomeBannerDTO;
import com.obtebex.purchasestore.homepage.bean.HomeBannerVO;
import com.obtebex.purchasestore.homepage.bean.HomeShopZoneDTO;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class HomeTabFragmentContract {
    interface View extends BaseView {
        void requestHomeShopZoneListSuccess(List<HomeShopZoneDTO> responseData);

        void requestHomeShopZoneListFailure();

        /**
         * Activity goods, bottom-list loading and both zone queries deliver pages of
         * SearchGoodResponseDTO.
         */
        void requestHomeActivityGoodListSuccess(PageVO<SearchGoodResponseDTO> responseData);

        void requestHomeActivityGoodListFailure();

        void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> responseData);

        void requestHomeBottomGoodListByLoadMoreFailure();

        void requestServiceZcReceiverSuccess(ServiceZCReceiveBean serviceZCReceiveBean);

        //获取配账期信息
        void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO purchaseCreditPeriodDetailsVO);

        void requestHomeBannerSuccess(PageVO<HomeBannerVO> pageVO);

        void requestSafetyZoneGoodsSuccess(PageVO<SearchGoodResponseDTO> pageVO);

        void requestOfficeZoneGoodsSuccess(PageVO<SearchGoodResponseDTO> pageVO);

        void requestSafetyZoneGoodsFailure();

        void requestOfficeZoneGoodsFailure();

        void onCreateSessionSuccess(CreateSessionBean session);

        /**
         * This is the only failure callback that receives a message string; the other failures
         * take no arguments.
         */
        void onCreateSessionFailure(String message);

        void requestPartyDataSuccess(PageVO<SearchGoodResponseDTO> pageVO);
    }

    interface Presenter extends BasePresenter<View> {
        void requestHomeShopZoneList(boolean isShowLoading);

        void requestHomeActivityGoodList(SearchGoodRequestDTO requestDTO, boolean isShowLoading);

        /**
         * Takes the same request DTO as the other goods queries.
         */
        void requestHomeSingleActivityGoodListByLoadMore(SearchGoodRequestDTO requestDTO, boolean isShowLoading);

        void requestServiceZcReceiver();

        void requestPurchaseCreditPeriodDetails();

        void requestHomeBanner(HomeBannerDTO homeBannerDTO, boolean isShowLoading);

        void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO requestDTO, boolean isShowLoading);

        void requestSafetyZoneGoods(SearchGoodRequestDTO requestDTO, boolean isShowLoading);

        void requestOfficeZoneGoods(SearchGoodRequestDTO requestDTO, boolean isShowLoading);

        /**
         * Its result comes back through onCreateSessionSuccess or onCreateSessionFailure, not
         * through a callback named after the room.
         */
        void requestCreateRoom(CreateSessionDTO createSessionDTO);

        void requestPartyData(SearchGoodRequestDTO requestDTO, boolean isShowLoading);
    }
}
