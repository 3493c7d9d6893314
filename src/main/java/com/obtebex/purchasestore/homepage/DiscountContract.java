/*
 * Pairs each presenter request with a success and a failure callback on the view.
 * requestCategoryList answers through the category callbacks, and requestBrandList, filtered by
 * its request DTO, answers through the brand callbacks.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.homepage.bean.BrandBean;
import com.obtebex.purchasestore.homepage.bean.DiscountBrandQueryRequestDTO;
import com.obtebex.purchasestore.homepage.bean.MallCategoryBean;

import java.util.List;

/**
 * 超值特惠契约类
 */
public interface DiscountContract {

    interface View extends BaseView {
        void onQueryCategoryListSuccess(List<MallCategoryBean> data);
        void onQueryCategoryListFailure();
        void onQueryBrandListSuccess(List<BrandBean> data);
        void onQueryBrandListFailure();
    }

    interface Presenter {
        void requestCategoryList();
        void requestBrandList(DiscountBrandQueryRequestDTO requestDTO);
    }
}
