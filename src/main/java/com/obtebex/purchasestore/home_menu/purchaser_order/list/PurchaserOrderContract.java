/*
 * Declares the pairing between the purchase order list screen and its presenter. The presenter
 * runs the page query, starts a payment, polls a payment result and looks up the records still
 * awaiting payment, and it reports each outcome through the matching View callback.
 */
package com.obtebex.purchasestore.home_menu.purchaser_order.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.request.PurchaserOrderListDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.request.PurchaserOrderPayDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PayOrderResultVo;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderListVO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;

import java.util.List;

public class PurchaserOrderContract {
	/**
	 * The presenter shown reports failures by passing null to the success callbacks, so every
	 * implementation must accept null data.
	 */
	interface View extends BaseView {
		//请求列表数据成功
		void requestDataSuccess(PageVO<PurchaserOrderListVO> result);
		/**
		 * This is a separate failure hook, apart from the null that the success callback can
		 * receive.
		 */
		void requestDataFailure();
		// 支付
		void requestPayDataSuccess(PurchaserOrderPayVO result);
		// 线上支付结果
		void requestQueryPayResultDataSuccess(PayOrderResultVo result);
		//查询待付款记录成功
		void requestNeedPayDataSuccess(List<String> result,
		                               String firstParentOrderNo,
		                               String leafParentOrderNos, Integer totalNum);
	}

	/**
	 * All methods are asynchronous and answer only through the View callbacks.
	 */
	interface Presenter extends BasePresenter<View> {
		/**
		 * The result arrives as one PageVO page in requestDataSuccess.
		 */
		void requestData(PurchaserOrderListDTO dto);
		//发起支付
		void requestPayStrData(PurchaserOrderPayDTO dto);
		//线上支付结果查询
		void requestQueryPayResult(String paymentNo);
		//查询待付款记录的id
		void requestQueryNeedPayId(List<String> orderLeafIds,
		                              String firstParentOrder,
		                              String leafParentOrderNos,
		                              Integer sumTotalAmount);
	}
}
