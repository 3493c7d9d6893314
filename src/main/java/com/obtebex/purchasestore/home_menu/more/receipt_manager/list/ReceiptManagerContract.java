/*
 * MVP contract for the receipt list. The presenter has two fetch methods, one per backend query,
 * and both report back through the same view callbacks, so the view cannot tell which fetch a
 * result came from.
 */
package com.obtebex.purchasestore.home_menu.more.receipt_manager.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home_menu.more.receipt_manager.model.request.ReceiptManagerDTO;
import com.obtebex.purchasestore.home_menu.more.receipt_manager.model.result.ReceiptManagerVO;

public class ReceiptManagerContract {

    interface View extends BaseView {

        /**
         * Receives one page of rows; the view decides from its own page counter whether to replace
         * or append them.
         */
        void requestDataSuccess(PageVO<ReceiptManagerVO> PageVO);

        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Used by the list screen for tab 0 only.
         */
        void requestWaitSendGoodsData(ReceiptManagerDTO receiptManagerDTO);

        /**
         * Used by the list screen for tabs 1 and 2, told apart by the status in the request.
         */
        void requestAcceptGoodsData(ReceiptManagerDTO receiptManagerDTO);
    }

}
