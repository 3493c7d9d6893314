/*
 * Binds the goods lines of a sourcing order detail. Each line shows a rounded image loaded with
 * Glide, the name, brand and standard, the code, the quantity, the unit price and a line total
 * computed here as quantity times price. Missing numbers fall back to 0 or ¥0.00. The delivery
 * time and delivery address rows are hidden when their text is empty.
 */
package com.obtebex.purchasestore.purchaser.sourcingorder.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.sourcingorder.bean.SourcingOrderDetailBean;

import java.text.DecimalFormat;

/**
 * 采源订单详情商品列表适配器
 */
public class SourcingOrderDetailGoodsAdapter extends BaseQuickAdapter<SourcingOrderDetailBean.GoodsListBean, BaseViewHolder> {

    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");

    public SourcingOrderDetailGoodsAdapter() {
        super(R.layout.app_item_sourcing_order_detail_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, SourcingOrderDetailBean.GoodsListBean item) {
        // A null element returns before any setter runs, so the row keeps whatever it showed when
        // it was last bound.
        if (item == null) {
            return;
        }

        // 商品图标
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        if (!TextUtils.isEmpty(item.getMasterPicture())) {
            // CenterCrop runs before RoundedCorners(16): the image is first cropped to the view
            // and then its corners are rounded by 16 pixels.
            Glide.with(getContext())
                    .load(item.getMasterPicture())
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(16))
                            .placeholder(R.mipmap.app_goods_default_icon)
                            .error(R.mipmap.app_goods_default_icon))
                    .into(ivIcon);
        } else {
            ivIcon.setImageResource(R.mipmap.app_goods_default_icon);
        }

        // 商品名称
        helper.setText(R.id.tv_name, BaseUtils.getText(item.getName()));

        // 品牌/规格
        StringBuilder brandSpecBuilder = new StringBuilder();
        // Brand and standard are separated by one space. When neither is present, the text is left
        // empty rather than showing a placeholder.
        if (!TextUtils.isEmpty(item.getBrandName())) {
            brandSpecBuilder.append(item.getBrandName());
        }
        if (!TextUtils.isEmpty(item.getStandard())) {
            if (brandSpecBuilder.length() > 0) {
                brandSpecBuilder.append(" ");
            }
            brandSpecBuilder.append(item.getStandard());
        }
        helper.setText(R.id.tv_goods_detail, brandSpecBuilder.toString());

        // 货号
        helper.setText(R.id.tv_code_unitName, BaseUtils.getText(item.getCode()));

        // 商品数量
        String quantity = item.getQuantity() != null ? formatNumber(item.getQuantity()) : "0";
        // The quantity is printed through formatNumber, so 3.0 shows as x3 and 2.5 as x2.50. A
        // null quantity shows as x0.
        helper.setText(R.id.tv_goods_num, "x" + quantity);

        // 预估单价
        String price = "¥" + (item.getPrice() != null ? PRICE_FORMAT.format(item.getPrice()) : "0.00");
        helper.setText(R.id.tv_estimated_unit_price, price);

        // 预估总价
        Double total = null;
        // The total is computed only when both quantity and price exist; otherwise ¥0.00 is shown.
        // For example, 2.5 times 4.2 is formatted to two decimals as ¥10.50.
        if (item.getQuantity() != null && item.getPrice() != null) {
            total = item.getQuantity() * item.getPrice();
        }
        String totalStr = "¥" + (total != null ? PRICE_FORMAT.format(total) : "0.00");
        helper.setText(R.id.tv_total_estimate_price, totalStr);

        // 交货时间
        if (!TextUtils.isEmpty(item.getDeliverTime())) {
            // setGone with false shows the row and with true hides it. Both branches set it
            // because a recycled row may carry the opposite state.
            helper.setGone(R.id.ll_deliver_time, false);
            helper.setText(R.id.tv_deliver_time, item.getDeliverTime());
        } else {
            helper.setGone(R.id.ll_deliver_time, true);
        }

        // 交货地址
        if (!TextUtils.isEmpty(item.getDeliverAddress())) {
            helper.setGone(R.id.ll_deliver_address, false);
            helper.setText(R.id.tv_deliver_address, item.getDeliverAddress());
        } else {
            helper.setGone(R.id.ll_deliver_address, true);
        }
    }

    /**
     * 格式化数量：整数不带小数，否则保留两位小数
     */
    private String formatNumber(Double num) {
        // Whole values print without decimals, decided by comparing the value with its int
        // truncation. For example, 5.0 equals 5 and prints as 5, while 5.25 differs and prints as
        // 5.25.
        if (num == null) {
            return "0";
        }
        if (num.doubleValue() == num.intValue()) {
            return String.valueOf(num.intValue());
        }
        return PRICE_FORMAT.format(num);
    }
}
