/*
 * Declares the apply-invoice screen's presenter requests and the View callbacks that answer them.
 * Orders, the system dictionary list and the invoice submit each report back through their
 * matching View method.
 */
package com.obtebex.purchasestore.mine.invoice;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.model.DictBean;
import com.obtebex.purchasestore.order.bean.OrderBean;

import java.util.List;

public class MineApplyInvoiceContract {

    interface View extends BaseView {
        void onQueryOrderSuccess(OrderBean data);

        void onQueryOrderFailure(String msg);

        void onRequestDictListSuccess(List<DictBean> data);

        void onAddInvoiceSuccess(Object data);

        void onAddInvoiceFailure(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void requestOrders(InvoiceOrderDTO invoiceOrderDTO);

        /**
         * The View has no dictionary failure callback, so onRequestDictListSuccess is the only way
         * this request reports its outcome.
         */
        void requestSysCict();

        void requestAddInvoice(AddInvoiceVO addInvoiceVO);
    }
}
