/*
 * Pairs the screen with its presenter: the presenter fetches the category tree and hands it back
 * through requestClassDataSuccess, passing null when the request fails.
 */
package com.obtebex.purchasestore.classification;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;

import java.util.List;

public class ClassificationContract {
    interface View extends BaseView {
        void requestClassDataSuccess(List<HomeClassBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestClassTreeData();
    }
}
