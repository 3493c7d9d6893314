/*
 * Declares the contract for the approval-checklist screen. It covers three requests: loading the
 * paged list, with separate success and failure callbacks; deleting one entry by id, with its list
 * position echoed back; and a batch SKU lookup that returns shopping-cart beans.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.pay_order.request.QuerySkuListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaseRequirementsListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseChecklistVO;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;

import java.util.List;

public class PurchaseCheckListContract {
    /**
     * requestDeleteDataSuccess carries the position given to requestDeleteApply, so the view can
     * change the matching row without searching the list.
     */
    interface View extends BaseView {
        /**
         * 审批清单列表数据回调，成功返回
         *
         * @param data
         */
        void requestDataSuccess(PageVO<PurchaseChecklistVO> data);
        /**
         * 审批清单列表数据回调，失败
         */
        void requestDataFailure();
        /**
         * 删除发起采购 回调
         *
         * @param data
         */
        void requestDeleteDataSuccess(Boolean data, int position);
        /**
         * SKU列表数据回调
         *
         * @param data
         */
        void onRequestSKUDataSuccess(List<ShoppingCartBean> data);

    }

    /**
     * requestDeleteApply here takes a single id, while PurchaseApplyPresenter's delete posts a
     * list of ids.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 获取需求采购申请列表
         */
        void requestData(PurchaseRequirementsListDTO dto);
        /**
         * 删除发起采购申请
         *
         * @param id
         */
        void requestDeleteApply(String id, int position);
        /**
         * 获取批量获取sku列表
         */
        void requestSKUData(QuerySkuListDTO dto);

    }
}
