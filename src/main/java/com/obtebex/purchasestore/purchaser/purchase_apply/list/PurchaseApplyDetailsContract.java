/*
 * Declares the pair of interfaces that link the detail screen and its presenter. Each Presenter
 * request has one matching View callback, which receives the decoded response body.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaserApplyCheckDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseApplyDetailsInfoVO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseListBySchemeIdListVO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;

import java.util.List;

public class PurchaseApplyDetailsContract {
    /**
     * Three requests take the application id, and requestApplyCheck takes the review DTO.
     */
    interface Presenter extends BasePresenter<View> {
        void requestPurchaserInfo(String id);
        void requestListBySchemeId(String id);
        void requestApplyCheck(PurchaserApplyCheckDTO dto);
        void requestApplyApproveDetails(String id);
    }

    /**
     * Each callback receives the response's data field, which may be null, so implementations must
     * check it.
     */
    interface View extends BaseView {
        void requestPurchaserInfoSuccess(PurchaseApplyDetailsInfoVO object);
        void requestListBySchemeIdSuccess(List<PurchaseListBySchemeIdListVO> object);
        void requestApplyCheckSuccess(Object object);
        void requestApplyApproveDetailsSuccess(List<PurchaserApplyApproveVO> object);
    }
}
