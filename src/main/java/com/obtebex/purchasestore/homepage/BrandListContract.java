/*
 * Pairs the brand list view's success and failure callbacks with the presenter's brand query.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.homepage.bean.BrandBean;
import com.obtebex.purchasestore.homepage.bean.BrandQueryRequestDTO;

import java.util.List;

public interface BrandListContract {

    interface View extends BaseView {

        /**
         * data may be null, in which case the activity clears its list.
         */
        void onQueryBrandListSuccess(List<BrandBean> data);

        void onQueryBrandListFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestBrandList(BrandQueryRequestDTO requestDTO, boolean showProgress);
    }
}
