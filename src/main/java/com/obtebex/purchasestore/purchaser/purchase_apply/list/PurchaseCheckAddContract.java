/*
 * Defines how the purchase-application screen and its presenter talk: first an add request that
 * yields an id, then a submit request whose success and failure are reported separately.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.CheckAddDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.DemandInfoSubmitDTO;

public class PurchaseCheckAddContract {
    /**
     * The add callback receives the created id, which may be null. The submit step has no data in
     * its success callback and only a message in its failure callback.
     */
    interface View extends BaseView {
        /**
         * 发起采购申请回调
         **/
        void requestCheckAddSuccess(String id);
        /**
         * 需求填报提交数据回调
         **/
        void onDemandInfoSubmitRequestDataSuccess();
        /**
         * 需求填报提交数据失败回调
         **/
        void onDemandInfoSubmitRequestDataFail(String errMsg);

    }

    /**
     * In PurchaseCheckAddActivity, the submit call is built from the id that comes back through
     * requestCheckAdd's callback, so the two run in that order.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 发起采购申请
         *
         * @param dto
         */
        void requestCheckAdd(CheckAddDTO dto);
        /**
         * 需求填报提交数据
         *
         * @param dto
         */
        void requestDemandInfoSubmitData(DemandInfoSubmitDTO dto);

    }
}
