/*
 * Defines the request methods the subsidized-goods presenter offers and the callbacks the screen
 * receives back. Each Presenter call ends in one or two matching View methods. A few request types
 * have no failure callback and report failure through the success method with null arguments.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndThreeResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.List;

public class ActivitySubsidies2Contract {

    interface Presenter extends BasePresenter<View> {

        /**
         * isAppend is not used by the request itself; it is passed through to requestDataSuccess
         * so the view knows whether to append or replace.
         */
        void requestData(SearchGoodRequestDTO searchGoodRequestDTO, boolean showProgress, boolean isAppend);

        /**
         * The two cart lists are handed back unchanged in requestAllDataSuccess, next to the
         * search page.
         */
        void requestAllData(SearchGoodRequestDTO searchGoodRequestDTO, boolean showProgress, List<ShoppingCartBean.CartsDTO> data, List<ShoppingCartBean> shopList);

        void addCart(UpdateShoppingCartDTO updateShoppingCartDTO);

        void updateData(UpdateShoppingCartDTO updateShoppingCartDTO);

        /**
         * The goods list given here comes back with the cart list in onRequestListSuccess.
         */
        void requestList(List<SearchGoodResponseDTO> searchGoodResponseDTOS);

        void deleteData(List<Number> skuId, List<Number> cartId);

        void requestHomeCategoryOneAndTwo(boolean showProgress, String countyId);

        void requestIndustryCategoryTwo(String industryId, boolean showProgress);

        void requestHomeShopZoneList(boolean showProgress);
    }

    interface View extends BaseView {
        /**
         * data is null when the request failed, and isAppend is then false.
         */
        void requestDataSuccess(boolean isAppend, PageVO<SearchGoodResponseDTO> data);

        /**
         * All three arguments are null when the request failed.
         */
        void requestAllDataSuccess(PageVO<SearchGoodResponseDTO> data, List<ShoppingCartBean.CartsDTO> cartDatas, List<ShoppingCartBean> shopList);

        void onAddCartSuccess(Boolean success);

        void onAddCartFailure(int code, String msg);

        /**
         * The presenter passes the server's Boolean result into this parameter.
         */
        void onUpdateSuccess(boolean isAppend);

        void onRequestListSuccess(List<ShoppingCartBean> data, List<SearchGoodResponseDTO> searchGoodResponseDTOS);

        void onDeleteSuccess(Boolean object);

        /**
         * Failed cart updates are also reported here, not only failed deletes.
         */
        void onDeleteFailure(String msg);

        void requestHomeCategoryOneAndTwoSuccess(List<HomePageCategoryOneAndThreeResponseDTO> data);

        void requestHomeCategoryOneAndTwoFailure();

        /**
         * There is no separate failure callback; a failed request calls this method with null.
         */
        void requestHomeShopZoneListSuccess(List<HomePageCategoryOneAndThreeResponseDTO> data);

        void requestIndustryCategoryTwoSuccess(List<HomePageCategoryOneAndThreeResponseDTO> data);

        void requestIndustryCategoryTwoFailure();
    }
}
