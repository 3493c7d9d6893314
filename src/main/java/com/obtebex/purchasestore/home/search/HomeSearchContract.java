/*
 * Pairs the search screen's presenter and view interfaces. The presenter has two searches that
 * take the same HomeSearchDTO, and each has its own view callback. That callback receives the page
 * of goods, or null when HomeSearchPresenter's request fails.
 */
package com.obtebex.purchasestore.home.search;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.search.bean.HomeSearchDTO;
import com.obtebex.purchasestore.home.search.bean.HomeSerachGoodsListBean;

public class HomeSearchContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * 平台商品搜索
         * @param dto
         */
        void queryPlatform(HomeSearchDTO dto);
        /**
         * 我的商城
         */
        void queryMySupplier(HomeSearchDTO dto);
    }

    interface View extends BaseView {
        void requestQueryPlatformSuccess(PageVO<HomeSerachGoodsListBean> result);
        void requestQueryMySupplierSuccess(PageVO<HomeSerachGoodsListBean> result);
        void queryEmpty();
    }
}
