/*
 * Pairs a view and a presenter for the paged purchase-process list. The presenter's requestData
 * takes a filter DTO and a refresh flag. The view then receives either a PageVO of list items or a
 * failure callback that carries no error detail.
 */
package com.obtebex.purchasestore.home_menu.purchaser_process.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home_menu.purchaser_process.request.PurchaserProcessListDTO;
import com.obtebex.purchasestore.home_menu.purchaser_process.result.PurchaserProcessListVO;

/**
 * 采购流程列表 契约类
 */
public class PurchaserProcessContract {
    /**
     * Both nested interfaces have no access modifier, so they are package-private and only code in
     * this package can implement them.
     */
    interface View extends BaseView {

        /**
         * 采购流程列表数据
         *
         * @param listVOPageVO
         */
        void requestDataSuccess(PageVO<PurchaserProcessListVO> listVOPageVO);

        /**
         * 请求失败
         */
        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<PurchaserProcessContract.View> {


        /**
         * 采购流程列表
         *
         * @param dto
         * @param isRefresh
         */
        void requestData(PurchaserProcessListDTO dto, boolean isRefresh);
    }
}
