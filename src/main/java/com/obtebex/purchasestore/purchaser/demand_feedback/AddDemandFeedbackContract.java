/*
 * Defines the contract between the new-feedback screen and its presenter. The presenter posts a
 * request or uploads one file, and reports each result through a matching success or failure
 * callback on the view.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.DemandFeedbackRequestBean;

/**
 * 采购者进货反馈 - 新增
 */
public interface AddDemandFeedbackContract {

    interface View extends BaseView {
        void onAddDemandFeedbackSuccess(boolean data);

        void onAddDemandFeedbackFailure(String message);

        void onFileUploadSuccess(String name, String absolutePath, long fileSize);

        void onFileUploadFailure(String msg);
    }

    interface Presenter extends BasePresenter<AddDemandFeedbackContract.View> {
        void addDemandFeedback(DemandFeedbackRequestBean request);

        void uploadFile(String path);
    }
}
