/*
 * Binds each purchase order record to one list row, turning the server's codes for contract,
 * purchase method, delivery, payment and order status into Chinese labels and coloured badges. The
 * page type given to the constructor decides which detail rows are hidden. The pay button is
 * registered as a clickable child, and it shows only when the record's button list contains
 * "PAY_ONLINE". The orderButton field carries that check from the button scan to the visibility
 * call inside one bind, and it is reset before the next one.
 */
package com.obtebex.purchasestore.home_menu.purchaser_order.list;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderListVO;
import com.obtebex.purchasestore.purchaser.PurchaserCode;

import org.jetbrains.annotations.NotNull;

/**
 * One row layout serves every record, so each bind must set or hide every view it uses, because
 * rows are recycled between records.
 */
public class PurchaserOrderAdapter extends BaseQuickAdapter<PurchaserOrderListVO, BaseViewHolder> {

	/**
	 * Only 2 and 3 are checked. Those pages hide the purchase type rows, and every other value
	 * hides the transaction status rows.
	 */
	private int pageType;
	private boolean bShowPay;

	/**
	 * Set to 1 when the button scan finds "PAY_ONLINE". Because it is a field and not a local, it
	 * is set back to 0 later in convert so the next bind does not inherit a 1.
	 */
	private int orderButton = 0;

	public PurchaserOrderAdapter(int pageType, boolean bShowPay) {
		super(R.layout.app_item_purchaser_order_adapter);
		// Taps on the pay button go to the adapter's child-click listener, which receives the row
		// position.
		addChildClickViewIds(R.id.cl_go_pay);
		this.pageType = pageType;
		this.bShowPay = bShowPay;
	}

	/**
	 * Called for each visible row. The contract status, purchase method, pay status and order
	 * status must be non-null: a string switch or equals on null throws. The delivery status alone
	 * is null-checked.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	protected void convert(BaseViewHolder helper, @NotNull PurchaserOrderListVO item) {

		// The amount is shown as "¥" followed by the raw value, with no formatting.
		helper.setText(R.id.tv_title, item.getTitle());
		// 供应商名称
		helper.setText(R.id.tv_purchaser_name_value, item.getSupplierName());
		// 合同金额
		helper.setText(R.id.tv_money_value, "¥" + item.getAmount());
		// 交货时间
		helper.setText(R.id.tv_due_time_value, item.getDeliverDateTime());

		ConstraintLayout mClGoPay = helper.getView(R.id.cl_go_pay);
		ImageView mIvOften = helper.getView(R.id.iv_often);
		// Only an isUsual value of exactly 1 shows the frequently-used mark.
		mIvOften.setVisibility(item.getIsUsual() == 1 ? View.VISIBLE : View.GONE);
		// A null or empty button list hides the pay button without scanning.
		if (!BaseUtils.isEmptyList(item.getOrderButton())) {
			for (String key : item.getOrderButton()) {
				if ("PAY_ONLINE".equals(key)) {
					orderButton = 1;
					break;
				}
			}
			// The flag is still 0 here unless this record's list contained "PAY_ONLINE". For
			// example, ["PAY_ONLINE"] shows the button and ["OTHER"] hides it.
			mClGoPay.setVisibility(orderButton == 1 ? View.VISIBLE : View.GONE);
		} else {
			mClGoPay.setVisibility(View.GONE);
		}

		// The contract information rows are hidden on every page type. Page types 2 and 3 keep the
		// transaction status, and the others keep the purchase type.
		if (pageType != 2 &&
						pageType != 3) {
			helper.setGone(R.id.tv_contract_information, true);
			helper.setGone(R.id.tv_contract_information_value, true);
			helper.setGone(R.id.tv_transaction_status, true);
			helper.setGone(R.id.tv_transaction_status_value, true);
		} else {
			helper.setGone(R.id.tv_contract_information, true);
			helper.setGone(R.id.tv_contract_information_value, true);
			helper.setGone(R.id.tv_purchaser_type, true);
			helper.setGone(R.id.tv_purchaser_type_value, true);
		}

		// The reset must come after the visibility call above. Moving it earlier would always hide
		// the button; dropping it would let one record's online-pay flag reach later rows.
		orderButton = 0;
		//合同状态
		switch (item.getContractStatus()) {
			case "NO_SIGN":
				helper.setText(R.id.tv_contract_information_value, "无合同");
				break;
			case "WAIT_CONFIRMATION":
				helper.setText(R.id.tv_contract_information_value, "待供应商确认");
				break;
			case "WAIT_SUPPLIER_SIGN":
				helper.setText(R.id.tv_contract_information_value, "待供应商签约");
				break;
			case "WAIT_PURCHASE_SIGN":
				helper.setText(R.id.tv_contract_information_value, "待采购商签约");
				break;
			case "REJECTED":
				helper.setText(R.id.tv_contract_information_value, "已拒绝");
				break;
			case "SIGN":
				helper.setText(R.id.tv_contract_information_value, "已签约");
				break;
		}
		// 采购方式
		switch (item.getPurchaseMethod()) {
			// Every known code maps to a fixed label, and any other value clears the text through
			// the default branch.
			case "PLATFORM":
				helper.setText(R.id.tv_purchaser_type_value, "平台商城");
				break;
			case "INQUIRY":
				helper.setText(R.id.tv_purchaser_type_value, "询价采购");
				break;
			case "SPECIFY":
				helper.setText(R.id.tv_purchaser_type_value, "单一来源");
				break;
			case "OFFLINE":
				helper.setText(R.id.tv_purchaser_type_value, "线下订单");
				break;
			case "TENDERS":
				helper.setText(R.id.tv_purchaser_type_value, "招标采购");
				break;
			case "COMPETITIVE_NEGOTIATION":
				helper.setText(R.id.tv_purchaser_type_value, "竞争性谈判");
				break;
			case "PROTOCOL":
				helper.setText(R.id.tv_purchaser_type_value, "协议采购");
				break;
			case "BID":
				helper.setText(R.id.tv_purchaser_type_value, "竞价采购");
				break;
			case "MALL":
				helper.setText(R.id.tv_purchaser_type_value, "商城采购");
				break;
			case "CONSULT":
				helper.setText(R.id.tv_purchaser_type_value, "咨询采购");
				break;
			case "SELECTED":
				helper.setText(R.id.tv_purchaser_type_value, "智采精选");
				break;
			default:
				helper.setText(R.id.tv_purchaser_type_value, "");
		}

		// A null delivery status shows "-". A non-null status that is not listed sets nothing.
		if (item.getDeliveryStatus() != null) {
			//物流状态
			switch (item.getDeliveryStatus()) {
				case "WAIT_RECEIVE_PART":
					helper.setText(R.id.tv_logistics_status_value, "待收货-部分发货");
					break;
				case "WAIT":
					// A purchase type of "1" or "2" switches goods wording to service wording. For
					// example, WAIT with type "2" shows 待服务, and with type null, empty or "0" it
					// shows 待发货.
					helper.setText(R.id.tv_logistics_status_value, TextUtils.isEmpty(item.getPurchaseType()) ? "待发货" : (item.getPurchaseType().equals("1") || item.getPurchaseType().equals("2")) ? "待服务" : "待发货");
					break;
				case "WAIT_RECEIVE":
					helper.setText(R.id.tv_logistics_status_value, TextUtils.isEmpty(item.getPurchaseType()) ? "待收货" : (item.getPurchaseType().equals("1") || item.getPurchaseType().equals("2")) ? "待确认" : "待收货");
					break;
				case "SUC":
					helper.setText(R.id.tv_logistics_status_value, TextUtils.isEmpty(item.getPurchaseType()) ? "已收货" : (item.getPurchaseType().equals("1") || item.getPurchaseType().equals("2")) ? "已服务" : "已收货");
					break;
			}
		} else {
			helper.setText(R.id.tv_logistics_status_value, "-");
		}
		//交易状态
		switch (item.getPayStatus()) {
			// Pay status codes "0" to "3" each have a label, and other values set nothing.
			case "0":
				helper.setText(R.id.tv_transaction_status_value, "未完成支付");
				break;
			case "1":
				helper.setText(R.id.tv_transaction_status_value, "线上支付完成");
				break;
			case "2":
				helper.setText(R.id.tv_transaction_status_value, "线下支付");
				break;
			case "3":
				helper.setText(R.id.tv_transaction_status_value, "账期支付完成");
				break;
		}

		// Made visible first because a recycled row may still be hidden by the final else below
		// from an earlier record.
		helper.setVisible(R.id.tv_state, true);
		//订单状态
		if (item.getStatus().equals(PurchaserCode.PURCHASE_ORDER_STATUS_WAIT_COMMIT)) {
			// Each order status sets the badge text, text colour and background together. Orange,
			// red, green and grey pairs repeat across statuses.
			helper
							.setText(R.id.tv_state, "待提交")
							.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorPrimary))
							.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
		} else if (item.getStatus().equals(PurchaserCode.PURCHASE_ORDER_STATUS_WAIT_AUDIT)) {
			helper
							.setText(R.id.tv_state, "待审批")
							.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
							.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
		} else if (item.getStatus().equals(PurchaserCode.PURCHASE_ORDER_STATUS_PAYING)) {
			helper
							.setText(R.id.tv_state, "支付中")
							.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
							.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
		} else if (item.getStatus().equals(PurchaserCode.PURCHASE_ORDER_STATUS_REJECT)) {
			helper
							.setText(R.id.tv_state, "审批拒绝")
							.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F))
							.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
		} else if (item.getStatus().equals(PurchaserCode.PURCHASE_ORDER_STATUS_WAIT_CONFIRMATION)) {
			helper
							.setText(R.id.tv_state, "待接单")
							.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F))
							.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
		} else if (item.getStatus().equals(PurchaserCode.PURCHASE_ORDER_STATUS_CONFIRMED)) {
			helper
							.setText(R.id.tv_state, "已接单")
							.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
							.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
		} else if (item.getStatus().equals(PurchaserCode.PURCHASE_ORDER_STATUS_WAIT_RECEIVE)) {
			helper
							.setText(R.id.tv_state, "待收货")
							.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
							.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
		} else if (item.getStatus().equals(PurchaserCode.PURCHASE_ORDER_STATUS_WAIT_RECEIVE_PART)) {
			helper
							.setText(R.id.tv_state, "待收货-部分发货")
							.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
							.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
		} else if (item.getStatus().equals(PurchaserCode.PURCHASE_ORDER_STATUS_RECEIVED)) {
			helper
							.setText(R.id.tv_state, "已收货")
							.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
							.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
		} else if (item.getStatus().equals(PurchaserCode.PURCHASE_ORDER_STATUS_REJECTED)) {
			helper
							.setText(R.id.tv_state, "已拒绝")
							.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F))
							.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
		} else if (item.getStatus().equals(PurchaserCode.PURCHASE_ORDER_STATUS_REVOKED)) {
			helper
							.setText(R.id.tv_state, "审批已撤销")
							.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))
							.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
		} else if (item.getStatus().equals(PurchaserCode.PURCHASE_ORDER_STATUS_REVOKED_ORDER)) {
			helper
							.setText(R.id.tv_state, "订单已取消")
							.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
							.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
		} else if (item.getStatus().equals(PurchaserCode.PURCHASE_ORDER_STATUS_COMPLETED)) {
			helper
							.setText(R.id.tv_state, "已完成")
							.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
							.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
		} else {
			// A status that matches none of the known constants hides the badge completely instead
			// of showing a blank one.
			helper
							.setGone(R.id.tv_state, true);
		}
	}

}
