/*
 * Sends the list screen's network requests through HttpClient, tagging each one with the view's
 * net tag. Each request gives a Gson TypeToken so the generic Response payload is parsed to the
 * right type. Every success passes response.getData() to one View callback, and every failure
 * calls that same callback with null or empty values. Only the payment-result query shows a
 * progress indicator.
 */
package com.obtebex.purchasestore.home_menu.purchaser_order.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.request.PurchaserOrderListDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.request.PurchaserOrderPayDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PayOrderResultVo;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderListVO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;

import java.util.List;

/**
 * It holds no state of its own and uses only the mView supplied by BasePresenterImpl.
 */
public class PurchaserOrderPresenter extends BasePresenterImpl<PurchaserOrderContract.View> implements
				PurchaserOrderContract.Presenter {
	@Override
	public void requestData(PurchaserOrderListDTO dto) {
		// On failure this calls requestDataSuccess(null), not requestDataFailure, so the view must
		// treat a null page as a failed load.
		HttpClient.request(mView.getNetTag(),
						new TypeToken<Response<PageVO<PurchaserOrderListVO>>>() {
						}.getType(),
						(request, response) -> {
							mView.requestDataSuccess(response.getData());
						}).onFailure(failure -> {
							mView.requestDataSuccess(null);
				}).url("https://api.store.example/api-order/api/order/orderPurchaseInfo/queryPage")
						.post(dto);
	}

	@Override
	public void requestPayStrData(PurchaserOrderPayDTO dto) {
		// The payment request DTO is posted as the body, and the returned pay data, or null on
		// failure, goes to requestPayDataSuccess.
		HttpClient.request(mView.getNetTag(),
				new TypeToken<Response<PurchaserOrderPayVO>>() {
				}.getType(),
				(request, response) -> {
					mView.requestPayDataSuccess(response.getData());
				}).onFailure(failure -> {
					mView.requestPayDataSuccess(null);
				}).url("https://api.store.example/api-order/api/needPay/pay/request")
				.post(dto);
	}

	@Override
	public void requestQueryPayResult(String paymentNo) {
		// The payment number is handed to get(). A progress indicator tied to the view's context
		// is shown while the query runs.
		HttpClient.request(mView.getNetTag(),
						new TypeToken<Response<PayOrderResultVo>>() {
						}.getType(),
						(request, response) -> {
							mView.requestQueryPayResultDataSuccess(response.getData());
						}).onFailure(failure -> {
						mView.requestQueryPayResultDataSuccess(null);
				}).showProgress(mView.getContext())
				.url("https://api.store.example/api-payment/api/payment/query")
				.get(paymentNo);
	}

	@Override
	public void requestQueryNeedPayId(List<String> orderLeafIds,
	                                     String firstParentOrder,
	                                     String leafParentOrderNos,
	                                     Integer sumTotalAmount) {
		// The leaf order id list alone is posted. The other three arguments are not sent; they are
		// passed back unchanged with the result so the view can continue with the same order.
		HttpClient.request(mView.getNetTag(),
						new TypeToken<Response<List<String>>>() {
						}.getType(),
						(request, response) -> {
							mView.requestNeedPayDataSuccess(response.getData(),
											firstParentOrder, leafParentOrderNos, sumTotalAmount);
						}).onFailure(failure -> {
							// On failure the callback receives null ids, empty order strings and a
							// null total, so the view must check for null before using the count.
							mView.requestNeedPayDataSuccess(null,
											"", "", null);
				})
				.url("https://api.store.example/api-order/api/needPay/queryNeedPayIdByOrderId")
				.post(orderLeafIds);
	}

}
