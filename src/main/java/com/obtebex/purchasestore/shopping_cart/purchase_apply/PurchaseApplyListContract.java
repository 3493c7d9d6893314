/*
 * Declares the MVP contract for the purchase-application list. The view receives either a page of
 * records or an error message, and the presenter loads a page given its number, size and list
 * type.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.PurchaseApplyRecord;

public interface PurchaseApplyListContract {
    interface View extends BaseView {
        void onLoadListSuccess(PageVO<PurchaseApplyRecord> data);

        void onLoadListFailure(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * current is the 1-based page number. listType is one of the LIST_TYPE constants in
         * PurchaseApplyListActivity.
         */
        void loadList(int current, int size, int listType);
    }
}
