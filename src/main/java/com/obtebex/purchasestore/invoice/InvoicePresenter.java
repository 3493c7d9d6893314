/*
 * Sends the invoice list screen's requests: a paged list query with an optional progress dialog,
 * and urge-billing, confirm and refuse operations that always show one. Every operation's success
 * goes to onQueryToBillSuccess, and every failure, including the list query's, goes to
 * onQueryInvoiceFailure. The callback alone therefore does not say which call failed.
 */
package com.obtebex.purchasestore.invoice;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.invoice.bean.InvoiceBean;
import com.obtebex.purchasestore.invoice.bean.InvoiceListBean;

import java.lang.reflect.Type;
import java.util.List;

public class InvoicePresenter extends BasePresenterImpl<InvoiceContract.View> implements InvoiceContract.Presenter {

    @Override
    public void queryInvoiceList(InvoiceBean bean, Boolean showProgress) {
        Type type = (new TypeToken<Response<InvoiceListBean>>() {
        }).getType();
        // Success and failure handlers are attached before the flag is checked, so showProgress
        // changes only whether a dialog appears.
        Request request = HttpClient.request(mView.getNetTag(), type, (request1, response) -> mView.onQueryInvoiceSuccess(response.getData())).onFailure(e -> mView.onQueryInvoiceFailure(e.getMsg()));
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.purchase.example/api-order/api/invoice/open/queryPurchaseBillPage").post(bean);
    }

    @Override
    public void queryToBill(List<Long> bean) {
        Type type = (new TypeToken<Response<Object>>() {
        }).getType();
        Request request = HttpClient.request(mView.getNetTag(), type, (request1, response) -> mView.onQueryToBillSuccess(response.getData())).onFailure(e -> mView.onQueryInvoiceFailure(e.getMsg()));
        request.showProgress(mView.getContext());
        request.url("https://api.purchase.example/api-order/api/receiveInvoiceInfo/urgeSupplierToBill").post(bean);
    }

    @Override
    public void queryOpenConfirm(List<Long> bean) {
        Type type = (new TypeToken<Response<Object>>() {
        }).getType();
        Request request = HttpClient.request(mView.getNetTag(), type, (request1, response) -> mView.onQueryToBillSuccess(response.getData())).onFailure(e -> mView.onQueryInvoiceFailure(e.getMsg()));
        request.showProgress(mView.getContext());
        // Posts to the same confirm endpoint that InvoiceDetailPresenter uses.
        request.url("https://api.purchase.example/api-order/api/invoice/open/confirm").post(bean);
    }

    @Override
    public void queryOpenRefuse(String id) {
        Type type = (new TypeToken<Response<Object>>() {
        }).getType();
        Request request = HttpClient.request(mView.getNetTag(), type, (request1, response) -> mView.onQueryToBillSuccess(response.getData())).onFailure(e -> mView.onQueryInvoiceFailure(e.getMsg()));
        request.showProgress(mView.getContext());
        // Passes the single id through get, as InvoiceDetailPresenter's refuse call does.
        request.url("https://api.purchase.example/api-order/api/invoice/open/refuse").get(id);
    }

}
