/*
 * Declares the two sides of the verify-order list screen. The presenter fetches either the waiting
 * list or the accepted list with the same request body. Both fetches report back through the same
 * success and failure callbacks on the view.
 */
package com.obtebex.purchasestore.home_menu.more.verify_order.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home_menu.more.verify_order.model.request.VerifyOrderListDTO;
import com.obtebex.purchasestore.home_menu.more.verify_order.model.result.VerifyOrderListVO;

public class VerifyOrderContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * Fetches the list shown on tabs other than the first.
         */
        void requestAcceptData(VerifyOrderListDTO dto);

        /**
         * Fetches the list shown on the first tab, the only tab whose rows can be selected.
         */
        void requestWaitData(VerifyOrderListDTO dto);

    }

    public interface View extends BaseView {

        /**
         * Receives one page of rows and the paging totals; the value passed may be null.
         */
        void requestDataSuccess(PageVO<VerifyOrderListVO> vo);

        void requestDataFailure();

    }

}
