/*
 * Declares the request and callback pairs between a presenter and its view. The presenter takes a
 * paged list request, a commodity classification request and a send-goods-message request. The
 * view receives the list as a PageVO page or a failure. The classification callback gets the
 * isRefresh flag back, and the goods-message callback gets the SupplierManageListVO back, so the
 * view can match each result to its load or row.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierManageListDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.CommodityClassifyVO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierManageListVO;

import java.util.List;

public class SupplierManageContract {

    interface Presenter extends BasePresenter<View> {
        void requestData(SupplierManageListDTO dto, boolean isRefresh);

        void requestCommodityClassify(boolean isRefresh);

        void requestSendGoodsMessage(boolean isRefresh, String supId, SupplierManageListVO dto);
    }

    interface View extends BaseView {
        void requestDataSuccess(PageVO<SupplierManageListVO> voPageVO);

        void requestDataFailure();

        void requestCommodityClassifySuccess(boolean isRefresh, List<CommodityClassifyVO> classifyVOList);

        void requestGoodsMessageSuccess(Boolean data, SupplierManageListVO supBean);
    }
}
