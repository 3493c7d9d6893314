/*
 * Declares the view and presenter roles for the purchase enquiry list: the presenter takes a
 * paging filter DTO through requestData, and the view receives a page of PurchaseEnquiryListVO or
 * a failure callback.
 */
package com.obtebex.purchasestore.purchaser.purchase_enquiry.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.purchase_enquiry.model.request.PurchaseEnquiryListDTO;
import com.obtebex.purchasestore.purchaser.purchase_enquiry.model.result.PurchaseEnquiryListVO;

public class PurchaseEnquiryContract {
    interface View extends BaseView {
        void requestDataSuccess(PageVO<PurchaseEnquiryListVO> data);

        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(PurchaseEnquiryListDTO dto);
    }
}
