/*
 * Defines how a paged supplier-goods search links its view and presenter. The presenter takes a
 * request DTO and a tab key, and the view gets back either one page of results or a failure signal
 * with no details.
 */
package com.obtebex.purchasestore.search.goods;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierGoodsDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierGoodsListVO;

public class SearchGoodsContract {

    interface View extends BaseView {
        void requestDataSuccess(PageVO<SupplierGoodsListVO> data);

        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The tab key chooses which search endpoint the presenter posts to.
         */
        void requestData(SupplierGoodsDTO dto, int tabKey);
    }
}
