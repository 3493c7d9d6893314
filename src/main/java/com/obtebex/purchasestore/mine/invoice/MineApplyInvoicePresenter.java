/*
 * Makes the three apply-invoice network calls through HttpClient, tagging each one with the view's
 * net tag. Each call passes a Gson TypeToken so the reply parses into a Response of the expected
 * data type. Every success passes rsp.getData() to the view. The order query and the invoice
 * submit also call showProgress with the view's context and pass the failure message to their
 * failure callbacks.
 */
package com.obtebex.purchasestore.mine.invoice;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.model.DictBean;
import com.obtebex.purchasestore.order.bean.OrderBean;

import java.lang.reflect.Type;
import java.util.List;

public class MineApplyInvoicePresenter extends BasePresenterImpl<MineApplyInvoiceContract.View> implements MineApplyInvoiceContract.Presenter{


    @Override
    public void requestSysCict() {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which a plain
        // class literal cannot do.
        Type type = new TypeToken<Response<List<DictBean>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (req, rsp) -> {
                    mView.onRequestDictListSuccess(rsp.getData());
                }).onFailure(failure -> {
                    // A failed dictionary load still calls the success callback, but with null, so
                    // the view must treat null as no data.
                    mView.onRequestDictListSuccess(null);
                }) .url("https://api.shop.example/api-dict/api/dict/system")
                .get();
    }

    @Override
    public void requestOrders(InvoiceOrderDTO invoiceOrderDTO) {
        Type type = new TypeToken<Response<OrderBean>>() {
        }.getType();
        // The DTO is posted as the request body, and the reply data becomes one OrderBean that is
        // passed to onQueryOrderSuccess.
        HttpClient.request(mView.getNetTag(), type, (req, rsp) -> {
                    mView.onQueryOrderSuccess(rsp.getData());
                })
                .onFailure(failure -> {
                    mView.onQueryOrderFailure(failure.getMsg());
                })
                .showProgress(mView.getContext())
                .url("https://api.shop.example/api-shop-order/api/shopOrderInfo/queryPage")
                .post(invoiceOrderDTO);
    }

    @Override
    public void requestAddInvoice(AddInvoiceVO addInvoiceVO) {
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        // Posts the AddInvoiceVO as the body. The Response<Object> type means the view receives
        // whatever data the reply holds, without a fixed shape.
        HttpClient.request(mView.getNetTag(), type, (req, rsp) -> {
                    mView.onAddInvoiceSuccess(rsp.getData());
                }).onFailure(failure -> {
                    mView.onAddInvoiceFailure(failure.getMsg());
                }).showProgress(mView.getContext())
                .url("https://api.shop.example/api-shop-order/api/shopOrderInvoiceInfo/add")
                .post(addInvoiceVO);
    }
}
