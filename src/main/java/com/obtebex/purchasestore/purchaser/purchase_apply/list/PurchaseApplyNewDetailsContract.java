/*
 * Declares the MVP pair for the single-application detail screen. Each presenter request has a
 * matching view callback: details go to requestPurchaseRequirementsDetailsSuccess, approval to
 * requestApplyCheckSuccess, delete to requestDeleteDataSuccess, and the SKU query to
 * onRequestSKUDataSuccess. Delete here carries only the id, with no row position.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.pay_order.request.QuerySkuListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaserApplyCheckDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseRequirementsDetailVO;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;

import java.util.List;

/**
 * 采购申请新版详情契约类
 */
public class PurchaseApplyNewDetailsContract {
    
    interface View extends BaseView {
        void requestPurchaseRequirementsDetailsSuccess(PurchaseRequirementsDetailVO vo);

        void requestApplyCheckSuccess(Object vo);

        void requestDeleteDataSuccess(Boolean vo);

        void onRequestSKUDataSuccess(List<ShoppingCartBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void requestPurchaseRequirementsDetails(String id);

        void requestApplyCheck(PurchaserApplyCheckDTO dto);

        void requestDeleteApply(String id);

        void requestSKUData(QuerySkuListDTO dto);
    }
}
