/*
 * Pairs the list screen's presenter and view. The presenter takes a query DTO and a progress flag;
 * the view receives either one page of results or a bare failure signal.
 */
package com.obtebex.purchasestore.purchaser.requisition_apply.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.requisition_apply.model.request.RequisitionApplyListDTO;
import com.obtebex.purchasestore.purchaser.requisition_apply.model.result.RequisitionApplyListVO;

public class RequisitionApplyListContract {

    interface Presenter extends BasePresenter<RequisitionApplyListContract.View> {

        /**
         * 查询领用申请列表
         */
        void requestData(RequisitionApplyListDTO dto, boolean isShowProgress);
    }

    interface View extends BaseView {

        /**
         * 查询领用申请分页数据
         */
        void requestDataSuccess(PageVO<RequisitionApplyListVO> result);

        /**
         * Carries no error detail; the activity uses it only to stop the refresh animation and
         * roll back paging.
         */
        void requestDataFailure();
    }
}
