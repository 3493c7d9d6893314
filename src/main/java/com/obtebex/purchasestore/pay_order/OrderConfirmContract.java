/*
 * Declares the MVP contract for the order confirmation flow. The Presenter's request methods start
 * work such as loading addresses, SKU data, invoice data, dictionaries and payment info. The View
 * interface receives the results through the matching success callbacks. Both interfaces are
 * package-private, so only classes in this package can implement them.
 */
package com.obtebex.purchasestore.pay_order;

import com.brarerix.api_base.bean.ShoppingCartBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.model.DictBean;
import com.obtebex.purchasestore.pay_order.request.CreateShopOrderDTO;
import com.obtebex.purchasestore.pay_order.request.QuerySkuListDTO;
import com.obtebex.purchasestore.pay_order.result.CraetShopOrderVO;
import com.obtebex.purchasestore.pay_order.result.OrderConfirmAddressBean;
import com.obtebex.purchasestore.pay_order.result.OrderConfirmCompanyBean;
import com.obtebex.purchasestore.pay_order.result.QueryPayInfoVO;
import com.obtebex.purchasestore.pay_order.result.ToPayOrderVO;

import java.util.List;

public class OrderConfirmContract {
    /**
     * Success callbacks the presenter calls back on; errors are left to BaseView.
     */
    interface View extends BaseView {
        void onRequestAddressSuccess(OrderConfirmAddressBean orderConfirmAddressBeans);

        void onRequestConfirmSuccess(CraetShopOrderVO craetShopOrderVO);

        void onRequestDataSuccess(List<ShoppingCartBean> shoppingCartBean);

        void onRequestDictListSuccess(List<DictBean> dictBeanList);

        void onRequestInvoiceSuccess(OrderConfirmCompanyBean orderConfirmCompanyBean);

        /**
         * The trade number is passed beside the response object rather than inside it.
         */
        void onRequestToPayOrderSuccess(ToPayOrderVO toPayOrderVO, String tradeNo);

        void requestQueryPayInfoDataSuccess(QueryPayInfoVO queryPayInfoVO);
    }

    /**
     * Each request method is paired with a success callback on View, for example requestToPayOrder
     * with onRequestToPayOrderSuccess.
     */
    interface Presenter extends BasePresenter<View> {
        void requestAddress();

        void requestConfirm(CreateShopOrderDTO createShopOrderDTO);

        void requestData(QuerySkuListDTO querySkuListDTO);

        void requestInvoice();

        /**
         * Accepts several main order ids in one call.
         */
        void requestQueryPayInfo(List<String> mainOrderIdList);

        void requestSysCict();

        void requestToPayOrder(String mainOrderId);
    }

}
