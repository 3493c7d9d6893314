/*
 * MVP contract for a new-user goods screen. The presenter pages goods from the search service and
 * adds, updates, lists and deletes cart entries, and the view receives each outcome. On success,
 * the int position passed to a presenter call is handed back in the matching view callback so the
 * view knows which row it concerns.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.List;

public class NewUserExclusiveContract {
    interface View extends BaseView {
        void requestDataSuccess(boolean isRefresh, PageVO<SearchGoodResponseDTO> data);
        void onAddCartSuccess(Boolean data , int position);
        /**
         * The only callback that receives a failure code as well as the message.
         */
        void onAddCartFailure(int status , String message);

        void onUpdateSuccess(boolean updSuccess , int position);
        /**
         * Receives the cart rows together with the goods list and position that were given to
         * requestList.
         */
        void onRequestListSuccess(List<ShoppingCartBean> data, List<SearchGoodResponseDTO> goodList , int position);
        void onDeleteSuccess(Boolean data, int position);
        void onDeleteFailure(String message);
    }
    interface Presenter extends BasePresenter<View> {
        void requestData(SearchGoodRequestDTO searchGoodRequestDTO, boolean firstPage, boolean isRefresh);

        void addCart(UpdateShoppingCartDTO data, int position);
        void updateData(UpdateShoppingCartDTO data, int position);

        void requestList(List<SearchGoodResponseDTO> goodList, int position);
        void deleteData(List<Number> cartIds, List<Number> skuIds , int position);
    }
}
