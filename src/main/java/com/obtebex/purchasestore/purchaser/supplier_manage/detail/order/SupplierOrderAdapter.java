/*
 * Binds each supplier order row: title, amount and delivery date go in as given, then the status
 * code picks a state label and the purchase method code picks a type label and its text colour.
 * Every comparison uses TextUtils.equals, so a null status or method raises no error and simply
 * matches no constant, landing in the final else of its chain. Every branch of each chain sets the
 * row's views, so a recycled row never keeps the label or colour of the order it showed before.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.order;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.PurchaserCode;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierOrderListVO;

/**
 * 采购商-供应商管理-供应商详情-所有订单
 */
public class SupplierOrderAdapter extends BaseQuickAdapter<SupplierOrderListVO, BaseViewHolder> {
    /**
     * The row layout handed to the superclass is inflated for every item; the view ids used in
     * convert must exist in it.
     */
    public SupplierOrderAdapter() {
        super(R.layout.app_item_supplier_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierOrderListVO item) {
        // The setters return the holder, so the three texts chain; the amount and delivery time
        // are shown exactly as the server sent them, with no formatting here.
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_price, item.getAmount())
                .setText(R.id.tv_pay, item.getDeliverDateTime());

        // The first matching constant wins; any status outside these eight, including null or an
        // empty string, shows "支付中".
        if (TextUtils.equals(item.getStatus(), PurchaserCode.PURCHASE_ORDER_STATUS_WAIT_COMMIT)) {
            helper.setText(R.id.tv_state, "待提交");
        } else if (TextUtils.equals(item.getStatus(), PurchaserCode.PURCHASE_ORDER_STATUS_WAIT_AUDIT)) {
            helper.setText(R.id.tv_state, "待审批");
        } else if (TextUtils.equals(item.getStatus(), PurchaserCode.PURCHASE_ORDER_STATUS_REJECT)) {
            helper.setText(R.id.tv_state, "审批拒绝");
        } else if (TextUtils.equals(item.getStatus(), PurchaserCode.PURCHASE_ORDER_STATUS_WAIT_CONFIRMATION)) {
            helper.setText(R.id.tv_state, "未确认");
        } else if (TextUtils.equals(item.getStatus(), PurchaserCode.PURCHASE_ORDER_STATUS_CONFIRMED)) {
            helper.setText(R.id.tv_state, "已确认");
        } else if (TextUtils.equals(item.getStatus(), PurchaserCode.PURCHASE_ORDER_STATUS_REJECTED)) {
            helper.setText(R.id.tv_state, "已拒绝");
        } else if (TextUtils.equals(item.getStatus(), PurchaserCode.PURCHASE_ORDER_STATUS_REVOKED)) {
            helper.setText(R.id.tv_state, "审批已撤销");
        } else if (TextUtils.equals(item.getStatus(), PurchaserCode.PURCHASE_ORDER_STATUS_REVOKED_ORDER)) {
            helper.setText(R.id.tv_state, "订单已取消");
        } else {
            helper.setText(R.id.tv_state, "支付中");
        }

        // An unmatched or null purchase method shows "指定供应商". Bid, consult and that fallback share
        // one colour resource, so only inquiry and mall rows get a colour of their own.
        if (TextUtils.equals(item.getPurchaseMethod(), PurchaserCode.ORDER_PURCHASE_INQUIRY_STR)) {
            helper.setText(R.id.tv_type, "询价采购");
            // The colour resource is resolved against the adapter's context on every bind.
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.colorFF9900));
        } else if (TextUtils.equals(item.getPurchaseMethod(), PurchaserCode.ORDER_PURCHASE_MALL_STR)) {
            helper.setText(R.id.tv_type, "商城采购");
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.color722ED1));
        } else if (TextUtils.equals(item.getPurchaseMethod(), PurchaserCode.ORDER_PURCHASE_BID_STR)) {
            helper.setText(R.id.tv_type, "竞价采购");
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.color52C41A));
        } else if (TextUtils.equals(item.getPurchaseMethod(), PurchaserCode.ORDER_PURCHASE_CONSULT_STR)) {
            helper.setText(R.id.tv_type, "咨询采购");
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.color52C41A));
        } else {
            helper.setText(R.id.tv_type, "指定供应商");
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.color52C41A));
        }
    }
}
