/*
 * Defines the list screen's view–presenter pairing. It has paged loading with a failure callback,
 * so the view can undo its page counter, and per-row deletion. The row position is a parameter of
 * both the delete request and its success callback, so the view knows which row to remove.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaseRequirementsListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseRequirementsListVO;

public class PurchaseRequirementsListContract {

    interface View extends BaseView {

        void requestDataSuccess(PageVO<PurchaseRequirementsListVO> result);

        void requestDataFailure();

        void requestDeleteDataSuccess(Boolean bool, int position);

    }

    interface Presenter extends BasePresenter<View> {
        void requestData(PurchaseRequirementsListDTO dto);

        void requestDeleteApply(String ids, int position);

    }
}
