/*
 * Declares the MVP pair for the purchase-application list. The presenter takes either a query DTO
 * or an id with a row position, and answers through the view's callbacks.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaseRequirementsListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseRequirementsListVO;

/**
 * 采购申请列表契约类
 */
public class PurchaseApplyListNewContract {
    
    interface View extends BaseView {
        void requestDataSuccess(PageVO<PurchaseRequirementsListVO> vo);
        void requestDataFailure();
        /**
         * The position is the one handed to the presenter's delete call, returned unchanged so the
         * view knows which row the Boolean result belongs to.
         */
        void requestDeleteDataSuccess(Boolean vo, int position);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(PurchaseRequirementsListDTO dto);
        void requestDeleteApply(String id,int position);
    }
}
