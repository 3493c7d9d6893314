/*
 * Pairs the purchase list view with its presenter: the presenter takes a request parameter map,
 * and the view is answered through requestDataSuccess with a page of records or through
 * requestDataFailure.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleBean;

import java.util.Map;

public class PurchaseModuleContract {

    interface View extends BaseView {
        void requestDataSuccess(PageVO<PurchaseModuleBean> vo);

        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(Map<String, Object> params);
    }
}
