/*
 * Fetches the data an order-confirmation screen needs and submits the order. Each method fires one
 * HTTP request through HttpClient, tagged with mView.getNetTag(), and passes the parsed data to
 * the matching View callback. A Gson TypeToken gives the Response shape to parse into, and the
 * success lambda casts getData() to that same type. Every method also registers a failure handler
 * that calls the same callback with null, so a null argument is how the view learns a request
 * failed. No state is kept between calls. Only requestConfirm and requestToPayOrder show a
 * progress indicator.
 */
package com.obtebex.purchasestore.pay_order;

import com.brarerix.api_base.bean.ShoppingCartBean;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.model.DictBean;
import com.obtebex.purchasestore.pay_order.request.CreateShopOrderDTO;
import com.obtebex.purchasestore.pay_order.request.QueryAddressDTO;
import com.obtebex.purchasestore.pay_order.request.QuerySkuListDTO;
import com.obtebex.purchasestore.pay_order.request.ToPayOrderDTO;
import com.obtebex.purchasestore.pay_order.result.CraetShopOrderVO;
import com.obtebex.purchasestore.pay_order.result.OrderConfirmAddressBean;
import com.obtebex.purchasestore.pay_order.result.OrderConfirmCompanyBean;
import com.obtebex.purchasestore.pay_order.result.QueryPayInfoVO;
import com.obtebex.purchasestore.pay_order.result.ToPayOrderVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OrderConfirmPresenter extends BasePresenterImpl<OrderConfirmContract.View> implements OrderConfirmContract.Presenter {

    @Override
    public void requestSysCict() {
        // The anonymous TypeToken subclass keeps the generic type at runtime, so the response can
        // be parsed into a list of DictBean rather than raw maps.
        Type type = new TypeToken<Response<List<DictBean>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // This cast holds only while it matches the TypeToken above, and the same applies to
            // the cast in every method below.
            mView.onRequestDictListSuccess((List<DictBean>) response.getData());
        })
                .onFailure(failure -> mView.onRequestDictListSuccess(null))
                .url("https://api.shop-platform.example/api-dict/api/dict/system")
                .get();
    }

    @Override
    public void requestAddress() {
        QueryAddressDTO dto = new QueryAddressDTO();
        dto.setSize("-1");
        Type type = new TypeToken<Response<OrderConfirmAddressBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.onRequestAddressSuccess((OrderConfirmAddressBean) response.getData());
        })
                .onFailure(failure -> mView.onRequestAddressSuccess(null))
                .url("https://api.shop-platform.example/api-manage/api/addressInfo/queryPage")
                .post(dto);
    }

    @Override
    public void requestData(QuerySkuListDTO querySkuListDTO) {
        Type type = new TypeToken<Response<List<ShoppingCartBean>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.onRequestDataSuccess((List<ShoppingCartBean>) response.getData());
        })
                .onFailure(failure -> mView.onRequestDataSuccess(null))
                .url("https://api.shop-platform.example/api-shop-goods/api/shopGoodCart/querySkuBycartIds")
                .post(querySkuListDTO);
    }

    @Override
    public void requestInvoice() {
        // The flag defaults to false when nothing has been stored, and the Object returned by
        // getData is cast to Boolean.
        boolean creditPeriodStatus = (Boolean) MMKVUtils.getData("credit_period_status", false);
        QueryAddressDTO dto = new QueryAddressDTO();
        dto.setSize("-1");
        // The stored flag is forwarded as showMore, so the invoice query depends on saved state as
        // well as on the size used by the address query.
        dto.setShowMore(creditPeriodStatus);
        Type type = new TypeToken<Response<OrderConfirmCompanyBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.onRequestInvoiceSuccess((OrderConfirmCompanyBean) response.getData());
        })
                .onFailure(failure -> mView.onRequestInvoiceSuccess(null))
                .url("https://api.shop-platform.example/api-manage/api/invoiceInfo/queryPage")
                .post(dto);

    }

    @Override
    public void requestConfirm(CreateShopOrderDTO createShopOrderDTO) {
        Type type = new TypeToken<Response<CraetShopOrderVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.onRequestConfirmSuccess((CraetShopOrderVO) response.getData());
        })
                .onFailure(failure -> mView.onRequestConfirmSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.shop-platform.example/api-shop-order/api/shopOrderInfo/createShopOrder")
                .post(createShopOrderDTO);
    }

    @Override
    public void requestToPayOrder(String orderId) {
        ToPayOrderDTO dto = new ToPayOrderDTO();
        // The DTO takes a list of main order ids, so the single id is wrapped; for example "A1"
        // becomes ["A1"].
        ArrayList<String> strings = new ArrayList<>();
        strings.add(orderId);
        dto.setMainOrderIds(strings);
        Type type = new TypeToken<Response<ToPayOrderVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // The orderId is passed back with the result so the view knows which order the payment
            // data belongs to.
            mView.onRequestToPayOrderSuccess((ToPayOrderVO) response.getData(),orderId);
        })
                .onFailure(failure -> mView.onRequestToPayOrderSuccess(null,""))
                .showProgress(mView.getContext())
                .url("https://api.shop-platform.example/api-shop-order/api/shopOrderInfo/toPayShopOrder")
                .post(dto);
    }

    @Override
    public void requestQueryPayInfo(List<String> list) {
        Type type = new TypeToken<Response<QueryPayInfoVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.requestQueryPayInfoDataSuccess((QueryPayInfoVO) response.getData());
        })
                .onFailure(failure -> mView.requestQueryPayInfoDataSuccess(null))
                .url("https://api.shop-platform.example/api-order/api/needPay/queryPayInfo")
                .post(list);
    }
}
