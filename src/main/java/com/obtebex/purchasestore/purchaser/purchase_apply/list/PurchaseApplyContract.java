/*
 * Declares the MVP contract for the purchase-application list. The Presenter loads a page from a
 * PurchaseApplyListDTO and deletes applications by scheme id. The View gets back the page or a
 * failure.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaseApplyListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseApplyListVO;

import java.util.List;

public class PurchaseApplyContract {
    interface Presenter extends BasePresenter<View> {
        void requestData(PurchaseApplyListDTO purchaseApplyListDTO);

        /**
         * The position is passed through unchanged, so the View knows which row to update when the
         * delete result arrives.
         */
        void requestDeleteApply(List<String> schemeIdList, int position);
    }



    interface View extends BaseView {
        void requestDataSuccess(PageVO<PurchaseApplyListVO> pageVO);

        void requestDataFailure();

        /**
         * Receives the delete outcome together with the position that was given to
         * requestDeleteApply.
         */
        void requestDeleteDataSuccess(Boolean isSuccess, int position);
    }
}
