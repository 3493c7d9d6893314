/*
 * Defines the detail screen's view–presenter pairing. The presenter takes the detail fetch, the
 * approval check and the delete, and reports each success through the matching View callback.
 * PurchaseRequirementsDetailActivity implements those callbacks to fill the screen or close it.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaserApplyCheckDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseRequirementsDetailVO;

public class PurchaseRequirementsDetailsContract {

    interface View extends BaseView {
        void requestPurchaseRequirementsDetailsSuccess(PurchaseRequirementsDetailVO detailVO);

        void requestApplyCheckSuccess(Object object);

        void requestDeleteDataSuccess(Boolean object);
    }

    interface Presenter extends BasePresenter<View> {

        void requestPurchaseRequirementsDetails(String schemeId);

        void requestApplyCheck(PurchaserApplyCheckDTO dto);

        void requestDeleteApply(String ids);
    }
}
