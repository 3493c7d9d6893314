/*
 * Pairs the price list screen with its presenter. The view receives a page of records, a failure
 * signal or a total amount string, and the presenter takes one request object for both the page
 * and the total.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.price;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierPriceListDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierPriceListVO;

public class SupplierPriceContract {

    interface View extends BaseView {

        void requestDataSuccess(PageVO<SupplierPriceListVO> data);

        void requestDataFailure();

        /**
         * Also receives null when the total request fails.
         */
        void requestPriceSuccess(String data);

    }

    interface Presenter extends BasePresenter<View> {

        void requestData(SupplierPriceListDTO requestDTO, boolean showProgress);

        void requestPrice(SupplierPriceListDTO requestDTO);

    }

}
