/*
 * Declares the MVP pairing for the purchase-need list. The presenter takes a paging query or a
 * list of ids to hide, and it answers through the view's callbacks.
 */
package com.obtebex.purchasestore.home_menu.purcha_need.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home_menu.purcha_need.model.request.PurchaNeedListDTO;
import com.obtebex.purchasestore.home_menu.purcha_need.model.result.PurchaNeedListVO;

import java.util.List;

public class PurchaNeedContract {

    interface View extends BaseView {
        void requestDataSuccess(PageVO<PurchaNeedListVO> pageVO);

        void requestDataFailure();

        /**
         * postion comes back unchanged from requestDeleteNeed, so the view can tell which row the
         * Boolean result belongs to.
         */
        void requestDeleteDataSuccess(Boolean status,int postion);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(PurchaNeedListDTO mPurchaNeedListDTO);

        void requestDeleteNeed(List<String> idList,int position);
    }
}
