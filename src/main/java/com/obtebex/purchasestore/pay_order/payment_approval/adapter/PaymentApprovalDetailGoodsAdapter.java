/*
 * Binds each goods line of an order detail to a row showing its picture, quantity, name, spec,
 * unit, unit price and subtotal.
 */
package com.obtebex.purchasestore.pay_order.payment_approval.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.pay_order.request.PaymentApprovalDetailBean;

import java.text.DecimalFormat;

/**
 * 待支付订单--商品详情
 */

public class PaymentApprovalDetailGoodsAdapter extends BaseQuickAdapter<PaymentApprovalDetailBean.GoodsListDTO, BaseViewHolder> {

    /**
     * All rows share this one formatter. It always prints two decimals, so 3.5 becomes 3.50 and 7
     * becomes 7.00.
     */
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");

    public PaymentApprovalDetailGoodsAdapter() {
        super(R.layout.app_item_plan_info_detail_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentApprovalDetailBean.GoodsListDTO item) {
        // A null item leaves the row untouched.
        if (item == null) {
            return;
        }

        Glide.with(getContext()).load(item.getMasterPicture()).into((ImageView) helper.getView(R.id.iv_icon));

        helper.setText(R.id.tv_goods_num, "x" + item.getQuantity());
        helper.setText(R.id.tv_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_detail, item.getStandard());
        helper.setText(R.id.tv_code_unitName, item.getUnitName());

        helper.setText(R.id.tv_money_title, "单价");
        // The unit price and the line subtotal use the same two-decimal pattern, each prefixed
        // with the currency sign.
        helper.setText(R.id.tv_estimated_unit_price, "¥" + PRICE_FORMAT.format(item.getPrice()));
        helper.setText(R.id.tv_total_money_min, "小计");
        helper.setText(R.id.tv_total_estimate_price, "¥" + PRICE_FORMAT.format(item.getAmount()));
    }
}
