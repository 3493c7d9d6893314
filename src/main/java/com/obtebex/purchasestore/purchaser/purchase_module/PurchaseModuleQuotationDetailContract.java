/*
 * Defines the MVP pair for the quotation detail screen. The presenter exposes three load requests,
 * and each request has its own success and failure callback on the view.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleNegotiationResultBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleQuotationDetailBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleQuotationItemBean;

import java.util.List;

public class PurchaseModuleQuotationDetailContract {

    /**
     * The detail and list loads take their ids as strings. The negotiation load takes the Long id
     * from the detail response.
     */
    interface Presenter extends BasePresenter<View> {

        void loadQuotationDetail(String businessId, String roundsId);

        void loadPurchaseList(String applyId, String businessId, String roundsId);

        void loadNegotiationInfo(Long scoreId);
    }

    /**
     * Each failure callback receives a message string. The presenter supplies a fixed text when
     * the failure object is null.
     */
    interface View extends BaseView {

        void onLoadQuotationDetailSuccess(PurchaseModuleQuotationDetailBean data);

        void onLoadQuotationDetailFailure(String error);

        void onLoadPurchaseListSuccess(List<PurchaseModuleQuotationItemBean> list);

        void onLoadPurchaseListFailure(String error);

        void onLoadNegotiationInfoSuccess(PurchaseModuleNegotiationResultBean data);

        void onLoadNegotiationInfoFailure(String error);
    }
}
