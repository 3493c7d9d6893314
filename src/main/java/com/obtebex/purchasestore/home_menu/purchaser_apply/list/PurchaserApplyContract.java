/*
 * Declares the MVP pairing for the purchaser-application list. The presenter takes a paging query,
 * and the view receives the resulting page through its callbacks.
 */
package com.obtebex.purchasestore.home_menu.purchaser_apply.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home_menu.purchaser_apply.model.request.PurchaserApplyListDTO;
import com.obtebex.purchasestore.home_menu.purchaser_apply.model.result.PurchaserApplyListVO;

public class PurchaserApplyContract {

    interface View extends BaseView {
        /**
         * Receives one PageVO of application rows for each query sent through requestData.
         */
        void requestDataSuccess(PageVO<PurchaserApplyListVO> pageVO);

        /**
         * Takes no argument, so the view gets no error detail when a request fails.
         */
        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(PurchaserApplyListDTO mPurchaNeedListDTO);
    }
}
