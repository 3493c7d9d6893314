/*
 * Defines the two requests the fragment makes and the callbacks that answer them. A page query is
 * answered by requestDataSuccess or requestDataFailure. A total-amount query is answered only by
 * requestPriceSuccess, which the presenter also uses on failure. Both calls take the same DTO, so
 * the list and the total always use the same filters.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.order;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierOrderListDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierOrderListVO;

public class SupplierOrderContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * 请求列表
         */
        void requestData(SupplierOrderListDTO model, boolean showProgress);

        /**
         * 请求总价
         */
        void requestPrice(SupplierOrderListDTO model);
    }

    interface View extends BaseView {

        /**
         * 根据请求结果处理-列表
         *
         * @param data 查询列表
         */
        void requestDataSuccess(PageVO<SupplierOrderListVO> data);

        /**
         * 请求失败
         */
        void requestDataFailure();

        /**
         * 根据请求结果处理-总价
         *
         * @param data 查询总价
         */
        void requestPriceSuccess(String data);
    }
}
