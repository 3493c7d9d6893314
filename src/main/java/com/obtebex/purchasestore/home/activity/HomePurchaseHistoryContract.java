/*
 * Defines the contract between the purchase-history screen and its presenter. The presenter issues
 * category, search, cart add, update, list and delete requests, and the view receives each result
 * through a matching callback. Most cart calls carry an int position that is handed back to the
 * view, so it can tell which row an answer belongs to.
 */
package com.obtebex.purchasestore.home.activity;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.model.request.PurchaseHistoryRequestDTO;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.List;

public class HomePurchaseHistoryContract {

    interface View extends BaseView {
        void requestHomeCategoryOneAndTwoSuccess(List<HomePageCategoryOneAndTwoResponseDTO> data);
        void requestHomeCategoryOneAndTwoFailure();
        void requestDataSuccess(PageVO<SearchGoodResponseDTO> data);
        void requestDataFailure();

        void onAddCartSuccess(Boolean result, int position);
        void onAddCartFailure(int position, String errorMsg);

        void onUpdateSuccess(boolean result, int position);

        /**
         * Also returns the adapter list that was given to requestList, so the view can match the
         * cart contents against the rows it shows.
         */
        void onRequestListSuccess(List<ShoppingCartBean> data , List<SearchGoodResponseDTO> adapterData, int position);

        void onDeleteSuccess(Boolean result, int position);
        void onDeleteFailure(String errEsg);
    }

    interface Presenter extends BasePresenter<View> {

        void requestHomeCategoryOneAndTwo(boolean showProgress);

        void requestData(PurchaseHistoryRequestDTO dto, String filter, boolean showProgress);
        void addCart(UpdateShoppingCartDTO dto, int position);
        void updateData(UpdateShoppingCartDTO dto, int position);
        void requestList(List<SearchGoodResponseDTO> adapterData , int position);
        /**
         * Cart ids and sku ids go as two separate lists; position comes back through
         * onDeleteSuccess.
         */
        void deleteData(List<Number> cardId, List<Number> skuId, int position);

    }

    }
