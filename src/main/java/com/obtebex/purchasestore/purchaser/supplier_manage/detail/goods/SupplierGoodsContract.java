/*
 * MVP contract for the supplier goods list. The presenter takes a page request plus a supplier
 * status, and the view gets back either a page of goods records or a failure callback with no
 * details.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.goods;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierGoodsDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierGoodsListVO;

public class SupplierGoodsContract {

    interface View extends BaseView {

        void requestDataSuccess(PageVO<SupplierGoodsListVO> resultData);

        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestData(SupplierGoodsDTO goodsDTO,int status);

    }

}
