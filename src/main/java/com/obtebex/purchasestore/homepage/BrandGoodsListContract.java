/*
 * Declares both sides of the brand goods list screen: the presenter's goods query and the view's
 * success and failure callbacks.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.homepage.bean.BrandGoodsSearchRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

public interface BrandGoodsListContract {

    interface View extends BaseView {

        /**
         * isLoadMore echoes the flag given to requestGoodsList, so the view can tell an appended
         * page from a fresh load.
         */
        void onQueryGoodsListSuccess(PageVO<SearchGoodResponseDTO> page, boolean isLoadMore);

        void onQueryGoodsListFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestGoodsList(BrandGoodsSearchRequestDTO requestDTO, boolean showProgress, boolean isLoadMore);
    }
}
