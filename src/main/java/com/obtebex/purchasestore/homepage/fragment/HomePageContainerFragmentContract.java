/*
 * Pairs the home container's view and presenter. The presenter sends the category-tree and compare
 * requests and reports each result to the matching view method. queryCompareData reports only
 * success. Both interfaces are package-private, so only types in this package can implement them.
 */
package com.obtebex.purchasestore.homepage.fragment;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.goods.bean.CompareBean;
import com.obtebex.purchasestore.homepage.bean.CompareDataResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;

import java.util.List;

public class HomePageContainerFragmentContract {
    interface View extends BaseView {
        void requestHomeCategoryOneAndTwoSuccess(List<HomePageCategoryOneAndTwoResponseDTO> responseDTO);

        void requestHomeCategoryOneAndTwoFailure();

        void onQueryCompareSuccess(CompareBean compareBean);

        void requestCompareDataSuccess(CompareDataResponseDTO compareDataResponseDTO);

        void requestCompareDataFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestHomeCategoryOneAndTwo(boolean isShowLoading);

        void queryCompareData();

        void requestCompareData(boolean isShowLoading);
    }
}
