/*
 * Binds each unpaid order record to a list row. A row shows the order code, a status label, the
 * first goods item's picture, name and quantity, the summed quantity of all goods, and the total
 * amount in mixed font sizes. Cancel, reject and agree taps are registered as child clicks, so the
 * host list's child-click listener receives them with the row position.
 */
package com.obtebex.purchasestore.pay_order.payment_approval.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.bean.OrderBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 待支付订单
 */
public class PaymentApprovalAdapter extends BaseQuickAdapter<OrderBean.RecordsDTO, BaseViewHolder> {
    public PaymentApprovalAdapter() {
        super(R.layout.item_payment_approval);
        addChildClickViewIds(R.id.btn_cancel, R.id.btn_reject, R.id.btn_agree);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderBean.RecordsDTO orderListData) {
        OrderBean.RecordsDTO.OrderInfoDTO orderInfoData = orderListData.getOrderInfo();
        List<OrderBean.RecordsDTO.OrderGoodsListDTO> orderGoodsListBeans = orderListData.getOrderGoodsList();

        // Returning here sets no view, so a recycled row whose record lacks order info keeps its
        // previous content.
        if (orderInfoData == null) {
            return;
        }
        //订单编号
        baseViewHolder.setText(R.id.tv_order_no, orderInfoData.getOrderCode());
        //状态
        String status = orderInfoData.getStatus();
        if ("WAIT_PAY".equals(status)) {
            baseViewHolder.setText(R.id.tv_status, "待支付");
        } else {
            baseViewHolder.setText(R.id.tv_status, "待支付");
        }
        //商品清单
        //第一个商品
        if (orderGoodsListBeans != null && !orderGoodsListBeans.isEmpty()) {
            OrderBean.RecordsDTO.OrderGoodsListDTO firstGoods = orderGoodsListBeans.get(0);
            Glide.with(getContext())
                    .load(firstGoods.getMasterPicture())
                    .into((ImageView) baseViewHolder.getView(R.id.iv_goods_img));
            baseViewHolder.setText(R.id.tv_goods_name, firstGoods.getGoodsName());
            baseViewHolder.setText(R.id.tv_goods_count, "x" + firstGoods.getQuantity());
        } else {
            baseViewHolder.setText(R.id.tv_goods_name, "--");
            baseViewHolder.setText(R.id.tv_goods_count, "x0");
        }
        //商品总数
        int totalCount = 0;
        // Null quantities count as 0. For example, quantities 2, null and 3 give a total of 5.
        if (orderGoodsListBeans != null) {
            for (OrderBean.RecordsDTO.OrderGoodsListDTO goods : orderGoodsListBeans) {
                totalCount += goods.getQuantity() != null ? goods.getQuantity() : 0;
            }
        }
        baseViewHolder.setText(R.id.tv_summary_count, "共计" + totalCount + "件商品");
        //总价 格式化为小数点后两位，整数部分字体为20，符号和小数部分为12
        String amountStr = "¥" + new DecimalFormat("0.00").format(orderInfoData.getTotalAmount() != null ? orderInfoData.getTotalAmount().doubleValue() : 0.00D);
        SpannableString spanText = new SpannableString(amountStr);
        //￥
        spanText.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //小数点位置
        int dotIndex = amountStr.indexOf(".");
        // Index 0 is the sign, so any found separator is past it. For ¥12.50 the dot is at 3: "12"
        // gets 20 dip and ".50" gets 12. A locale whose decimal separator is not a dot lands in
        // the else branch.
        if (dotIndex > 0) {
            //金额为20
            spanText.setSpan(new AbsoluteSizeSpan(20, true), 1, dotIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //剩余为12
            spanText.setSpan(new AbsoluteSizeSpan(12, true), dotIndex, amountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            //没有小数点，全部为20
            spanText.setSpan(new AbsoluteSizeSpan(20, true), 1, amountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        baseViewHolder.setText(R.id.tv_total_price, spanText);
    }
}
