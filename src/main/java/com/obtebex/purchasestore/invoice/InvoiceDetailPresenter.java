/*
 * Issues the invoice detail screen's network calls through HttpClient and routes each result back
 * to the contract View. The calls cover the system dictionary, the invoice detail, a page of
 * orders, the PDF and OFD attachment lists, and confirming or refusing receipt. Every request
 * carries the view's net tag, and each success callback receives the response's data field.
 * Confirm and refuse both report to the same pair of operate callbacks, so the callback alone does
 * not say which one finished.
 */
package com.obtebex.purchasestore.invoice;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.model.DictBean;
import com.obtebex.purchasestore.invoice.bean.InvoiceDetailDTO;
import com.obtebex.purchasestore.invoice.bean.InvoiceFileBean;
import com.obtebex.purchasestore.invoice.bean.ReqInvoiceDetailDTO;
import com.obtebex.purchasestore.invoice.bean.ReqInvoiceOrderDTO;
import com.obtebex.purchasestore.order.bean.OrderBean;

import java.lang.reflect.Type;
import java.util.List;

public class InvoiceDetailPresenter extends BasePresenterImpl<InvoiceDetailContract.View> implements InvoiceDetailContract.Presenter {

    // 系统字典
    private static final String URL_INVOICE_SYS_DICT = "https://api.purchase.example/api-dict/api/dict/system";
    // 发票详情
    private static final String URL_INVOICE_GET_DETAIL = "https://api.purchase.example/api-order/api/invoice/open/queryDetails";
    // 分页查询订单
    private static final String URL_INVOICE_ORDER_PAGE_QUERY = "https://api.purchase.example/api-shop-order/api/shopOrderInfo/queryPage";
    // 查询附件
    private static final String URL_QUERY_LIST = "https://api.purchase.example/api-annex/api/annex/queryList";
    // 确认收票
    private static final String URL_CONFIRM = "https://api.purchase.example/api-order/api/invoice/open/confirm";
    // 拒绝收票
    private static final String URL_REFUSE = "https://api.purchase.example/api-order/api/invoice/open/refuse";


    /**
     * Fetches the dictionary by GET with no progress dialog. On failure, onRequestDictListSuccess
     * is called with null rather than a failure callback, so the view must handle a null list.
     */
    @Override
    public void requestSysCict() {
        // The anonymous TypeToken subclass keeps the full generic type Response<List<DictBean>> at
        // runtime, which Gson needs to parse the list elements; a plain class literal would lose
        // the element type.
        Type type = new TypeToken<Response<List<DictBean>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.onRequestDictListSuccess(response.getData());
        })
                .onFailure(e -> {
                    mView.onRequestDictListSuccess(null);
                })
                .url(URL_INVOICE_SYS_DICT)
                .get();
    }

    /**
     * Posts the request DTO as the body while a progress dialog shows. The detail goes to
     * onReqInvoiceDetailSuccess, and the message from e.getMsg() goes to
     * onReqInvoiceDetailFailure.
     */
    @Override
    public void reqInvoiceDetail(ReqInvoiceDetailDTO reqInvoiceDetailDTO) {
        Type type = new TypeToken<Response<InvoiceDetailDTO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.onReqInvoiceDetailSuccess(response.getData());
        })
                .onFailure(e -> {
                    mView.onReqInvoiceDetailFailure(e.getMsg());
                })
                .showProgress(mView.getContext())
                .url(URL_INVOICE_GET_DETAIL)
                .post(reqInvoiceDetailDTO);
    }

    /**
     * 分页查询订单
     */
    @Override
    public void requestOrders(ReqInvoiceOrderDTO reqInvoiceOrderDTO) {
        Type type = new TypeToken<Response<OrderBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.onQueryOrderSuccess(response.getData());
        })
                .onFailure(e -> {
                    mView.onQueryOrderFailure(e.getMsg());
                })
                .showProgress(mView.getContext())
                .url(URL_INVOICE_ORDER_PAGE_QUERY)
                .post(reqInvoiceOrderDTO);
    }

    /**
     * 查询附件 - PDF
     */
    @Override
    public void requestFilePDF(String id) {

        // Both attachment queries GET the same endpoint with the invoice id and a type key. Only
        // the key (OPEN_INVOICE_PDF here, OPEN_INVOICE_OFD below) and the success callback differ.
        Type type = new TypeToken<Response<List<InvoiceFileBean>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.onQueryFilePDFSuccess(response.getData());
        })
                .showProgress(mView.getContext())
                .url(URL_QUERY_LIST)
                .get(id, "OPEN_INVOICE_PDF");
    }

    /**
     * 查询附件 - OFD
     */
    @Override
    public void requestFileOFD(String id) {

        Type type = new TypeToken<Response<List<InvoiceFileBean>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.onQueryFileOFDSuccess(response.getData());
        })
                .showProgress(mView.getContext())
                .url(URL_QUERY_LIST)
                .get(id, "OPEN_INVOICE_OFD");
    }

    /**
     * 确认收票
     */
    @Override
    public void reqConfirmReceiveInvoice(List<Long> reqConfirmReceiveInvoiceDTO) {
        // With Object as the data type, no specific bean shape is expected back;
        // onReqOperateInvoiceSuccess receives whatever data Gson produced.
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.onReqOperateInvoiceSuccess(response.getData());
        })
                .onFailure(e -> {
                    mView.onReqOperateInvoiceFailure(e.getMsg());
                })
                .showProgress(mView.getContext())
                .url(URL_CONFIRM)
                .post(reqConfirmReceiveInvoiceDTO);
    }

    /**
     * 拒绝收票
     */
    @Override
    public void reqRefuseReceiveInvoice(String reqConfirmReceiveInvoiceDTO) {
        // Unlike confirm, refuse sends a single id string through GET rather than a posted list.
        // It still reports to the same success and failure callbacks.
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.onReqOperateInvoiceSuccess(response.getData());
        })
                .onFailure(e -> {
                    mView.onReqOperateInvoiceFailure(e.getMsg());
                })
                .showProgress(mView.getContext())
                .url(URL_REFUSE)
                .get(reqConfirmReceiveInvoiceDTO);
    }
}
