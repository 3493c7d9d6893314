/*
 * Declares the MVP contract for a subsidy goods screen: the presenter starts network requests for
 * goods pages, cart changes and category lists, and the view receives each outcome through a
 * matching callback. The presenter is tied to this View type through BasePresenter, so
 * implementations report results only through the callbacks declared here.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.List;

public class ActivitySubsidies3Contract {

    /**
     * Each method starts one asynchronous request and returns nothing. Its result arrives later
     * through the View callback named after it.
     */
    interface Presenter extends BasePresenter<View> {
        void requestData(SearchGoodRequestDTO requestDTO, boolean showProgress,boolean isRefresh);

        /**
         * The two cart lists are not sent with the request. They come back unchanged, together
         * with the goods page, in requestAllDataSuccess.
         */
        void requestAllData(SearchGoodRequestDTO requestDTO, boolean showProgress, List<ShoppingCartBean.CartsDTO> mListCarts, List<ShoppingCartBean> list);

        void addCart(UpdateShoppingCartDTO cart, int position);

        void updateData(UpdateShoppingCartDTO cart, int position);

        void requestList(List<SearchGoodResponseDTO> list, int position);

        void deleteData(List<Number> cartIds, List<Number> removeSkuIds, int position);

        void requestHomeCategoryOneAndTwo(boolean showProgress,String zoneId);

        void requestHomeFestivalZoneIds(boolean showProgress);

        void requestIndustryCategoryTwo(String classifyId,boolean showProgress);

        void requestHomeShopZoneList(boolean showProgress);
    }

    /**
     * Several success callbacks also receive null data when a request fails, so implementations
     * must check for null before using it.
     */
    interface View extends BaseView {
        void requestDataSuccess(boolean isRefresh,PageVO<SearchGoodResponseDTO> data);

        void requestAllDataSuccess(PageVO<SearchGoodResponseDTO> data, List<ShoppingCartBean.CartsDTO> mListCarts,List<ShoppingCartBean> list);

        void onAddCartSuccess(Boolean data, int position);

        void onAddCartFailure(int code, String msg);

        void onUpdateSuccess(boolean data,int position);

        void onRequestListSuccess(List<ShoppingCartBean> data, List<SearchGoodResponseDTO> goodsData, int position);

        void onDeleteSuccess(Boolean message, int position);

        void onDeleteFailure(String msg);

        void requestHomeCategoryOneAndTwoSuccess(List<HomePageCategoryOneAndTwoResponseDTO> data);
        void requestHomeCategoryOneAndTwoFailure();

        void requestIndustryCategoryTwoSuccess(List<HomePageCategoryOneAndTwoResponseDTO> data);
        void requestIndustryCategoryTwoFailure();

        void requestHomeShopZoneListSuccess(List<HomePageCategoryOneAndTwoResponseDTO> data);
    }
}
