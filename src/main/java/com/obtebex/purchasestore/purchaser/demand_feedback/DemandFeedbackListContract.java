/*
 * Defines the list screen's contract: the presenter's paged request reports its outcome back
 * through the view's success or failure callback.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.DemandFeedbackBean;

public class DemandFeedbackListContract {

    /**
     * View 接口
     */
    public interface View extends BaseView {
        /**
         * data may be null. The view decides from its own page state whether to replace or append.
         */
        void onLoadDemandFeedbackListSuccess(PageVO<DemandFeedbackBean> data);
        void onLoadDemandFeedbackListFailure(String error);
    }

    /**
     * Presenter 接口
     */
    public interface Presenter extends BasePresenter<View> {
        void loadDemandFeedbackList(String title, int current, int size, boolean showProgress);
    }
}
