/*
 * Links the purchase-list screen and its presenter: the presenter takes one query object and
 * answers through the view with either a page of records or a bare failure signal.
 */
package com.obtebex.purchasestore.home_menu.stay_purcha_order.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home_menu.stay_purcha_order.model.request.StayPurchaListDTO;
import com.obtebex.purchasestore.home_menu.stay_purcha_order.model.result.StayPurchaListVO;

/**
 * 待采清单列表
 */
public class StayPurchaContract {

    public interface View extends BaseView {
        void requestDataSuccess(PageVO<StayPurchaListVO> result);
        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View>{
        void requestData(StayPurchaListDTO dto);
    }
}
