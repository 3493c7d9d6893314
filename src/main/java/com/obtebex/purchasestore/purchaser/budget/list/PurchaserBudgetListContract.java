/*
 * Defines the list screen's MVP contract: the presenter takes a page query, and the view gets back
 * either the resulting page or a bare failure signal.
 */
package com.obtebex.purchasestore.purchaser.budget.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.budget.model.request.PurchaserBudgetListDTO;
import com.obtebex.purchasestore.purchaser.budget.model.result.PurchaserBudgetListVO;

public class PurchaserBudgetListContract {

    interface View extends BaseView {
        /**
         * The page may be null; the activity replaces it with an empty one.
         */
        void requestDataSuccess(PageVO<PurchaserBudgetListVO> t);
        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(PurchaserBudgetListDTO requestDTO, boolean showProgress);
    }
}
