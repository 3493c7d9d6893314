/*
 * Defines the presenter and view contract for the purchase-confirmation screen. The presenter has
 * three requests: cart rows by cart id, add requirement and submit requirement. Each has matching
 * view callbacks; the cart query has only a success callback.
 */
package com.obtebex.purchasestore.order;

import com.brarerix.api_base.bean.ShoppingCartBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.pay_order.request.QuerySkuListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.DemandInfoAddDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.DemandInfoSubmitDTO;

import java.util.List;

public class PurchaseConfirmContract {
    interface Presenter extends BasePresenter<View> {
        void requestData(QuerySkuListDTO querySkuListDTO);

        void requestDemandInfoAddData(DemandInfoAddDTO demandInfoAddDTO);


        void requestDemandInfoSubmitData(DemandInfoSubmitDTO demandInfoSubmitDTO);
    }


    /**
     * Add and submit report failures with a message string; a cart query failure comes through
     * onRequestDataSuccess with null.
     */
    interface View extends BaseView {
        void onRequestDataSuccess(List<ShoppingCartBean> data);

        void onDemandInfoAddRequestDataSuccess(String requirementId);

        void onDemandInfoAddRequestDataFail(String errorMsg);

        void onDemandInfoSubmitRequestDataSuccess();

        void onDemandInfoSubmitRequestDataFail(String errorMsg);
    }
}
