/*
 * Declares the two halves of the subsidy-activity screen's MVP pairing: the callbacks the screen
 * implements and the requests its presenter accepts. In the presenter shown with it, each request
 * reports back through one or more View callbacks, and failures often reuse the success callback
 * with null or placeholder values.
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

public class ActivitySubsidiesContract {
    /**
     * Results always arrive here from the presenter, so implementations must accept the null or
     * placeholder values that failures pass in.
     */
    interface View extends BaseView {
        /**
         * Also called on failure, with isRefresh false and a null page.
         */
        void requestDataSuccess(boolean isRefresh, PageVO<SearchGoodResponseDTO> pageVO);
        /**
         * The two cart lists are the ones given to requestAllData, returned unchanged beside the
         * page; on failure all three arguments are null.
         */
        void requestAllDataSuccess(PageVO<SearchGoodResponseDTO> pageVO,List<ShoppingCartBean.CartsDTO> carts,List<ShoppingCartBean> pCart);
        void onDeleteFailure(String msg);
        /**
         * position is echoed from the request so the caller can find the row it acted on.
         */
        void onDeleteSuccess(Boolean success, int position);
        void onAddCartSuccess(Boolean success,int position);
        void onAddCartFailure(int code,String msg);
        void onUpdateSuccess(boolean success,int position);
        /**
         * On failure both lists are null and tag is -1.
         */
        void onRequestListSuccess(List<ShoppingCartBean> shoppingList,List<SearchGoodResponseDTO> list, int tag);
        void requestHomeCategoryOneAndTwoSuccess(List<HomePageCategoryOneAndTwoResponseDTO> responseDTOList);
        void requestHomeCategoryOneAndTwoFailure();
        /**
         * Receives an empty string when the request fails.
         */
        void requestPICDataSuccess(String url);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(SearchGoodRequestDTO dto,boolean showProgress,boolean isRefresh);
        void requestAllData(SearchGoodRequestDTO dto,boolean showProgress,List<ShoppingCartBean.CartsDTO> carts,List<ShoppingCartBean> pCart);
        void addCart(UpdateShoppingCartDTO updateShoppingCartDTO,int position);
        void requestList(List<SearchGoodResponseDTO> list, int tag);
        void deleteData(List<Number> cartIds, List<Number> skuIds, int position);
        void updateData(UpdateShoppingCartDTO updateShoppingCartDTO, int position);
        void requestHomeCategoryOneAndTwo(boolean isShowLoading,String classifyId);
        void requestPICData(String imgType);
    }
}
