/*
 * Pairs the presenter's three requests with the three view callbacks that receive their results.
 * Each callback gets the list on success and null when the request fails.
 */
package com.obtebex.purchasestore.classification;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.classification.bean.ClassRightBean;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;

import java.util.List;

public class BestClassificationContract {

    interface View extends BaseView {
        void requestClassDataSuccess(List<HomeClassBean> HomeClassBean);

        void requestTopClassDataSuccess(List<HomeClassBean> classBeans);

        void requestRightClassDataSuccess(List<ClassRightBean> classBeans);
    }

    interface Presenter extends BasePresenter<View> {
        void requestClassTreeData();

        void requestTopClassTreeData(String classifyBigId) ;

        /**
         * The dto may carry only the category id, with a null code.
         */
        void requestRightClassTreeData(BestClassTreeDTO dto) ;
    }
}
