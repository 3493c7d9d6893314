/*
 * Pairs the approval list's presenter and view: the presenter queries orders (with an isLoadMore
 * flag) and approval-apply checks. The view receives each outcome through its success or failure
 * callbacks.
 */
package com.obtebex.purchasestore.approve;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.order.bean.ApproveCheckDTO;
import com.obtebex.purchasestore.order.bean.OrderBean;
import com.obtebex.purchasestore.order.bean.OrderDTO;

/**
 * 订单审批列表
 *
 */

class OrderApprovalContract {

    interface Presenter extends BasePresenter<View> {

        void queryOrderList(OrderDTO orderDTO, boolean isLoadMore);

        void queryApproveApplyCheck(ApproveCheckDTO approveCheckDTO);

    }


    interface View extends BaseView {
        void onQueryFailure(String msg);

        void onQueryOrderSuccess(OrderBean o);

        void onQueryOrderFailure(String msg);

        void onQueryApproveApplyCheck(Object o);
    }

}
