/*
 * Pairs the invoice detail page's callbacks with the requests it issues: each Presenter call is
 * answered through matching View methods, a success and, for some calls, a failure.
 */
package com.obtebex.purchasestore.invoice;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.model.DictBean;
import com.obtebex.purchasestore.invoice.bean.InvoiceDetailDTO;
import com.obtebex.purchasestore.invoice.bean.InvoiceFileBean;
import com.obtebex.purchasestore.invoice.bean.ReqInvoiceDetailDTO;
import com.obtebex.purchasestore.invoice.bean.ReqInvoiceOrderDTO;
import com.obtebex.purchasestore.order.bean.OrderBean;

import java.util.List;

public class InvoiceDetailContract {

    /**
     * Callbacks the activity implements; confirm and refuse share onReqOperateInvoiceSuccess and
     * its failure method, so a handler cannot tell which one ran.
     */
    interface View extends BaseView {

        void onReqInvoiceDetailSuccess(InvoiceDetailDTO invoiceDetailDTO);

        void onReqInvoiceDetailFailure(String message);

        void onReqOperateInvoiceSuccess(Object object);

        void onReqOperateInvoiceFailure(String message);

        void onRequestDictListSuccess(List<DictBean> data);

        void onQueryOrderSuccess(OrderBean orderBean);

        void onQueryOrderFailure(String message);

        void onQueryFilePDFSuccess(List<InvoiceFileBean> data);

        void onQueryFileOFDSuccess(List<InvoiceFileBean> data);
    }

    /**
     * Requests the activity makes; the invoice-scoped calls take the invoice's own id, not an
     * order id, and requestOrders carries page and filters in its DTO.
     */
    interface Presenter extends BasePresenter<View> {
        void requestSysCict();

        void reqInvoiceDetail(ReqInvoiceDetailDTO reqInvoiceDetailDTO);

        /**
         * Takes a list of numeric ids, while refuse takes a single id string.
         */
        void reqConfirmReceiveInvoice(List<Long> ids);

        void reqRefuseReceiveInvoice(String mQueryInvoiceId);

        void requestFilePDF(String invoiceId);

        void requestFileOFD(String invoiceId);

        void requestOrders(ReqInvoiceOrderDTO reqInvoiceOrderDTO);
    }
}
