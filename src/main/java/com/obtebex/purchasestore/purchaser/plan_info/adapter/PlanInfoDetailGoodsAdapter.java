/*
 * Renders each material line of a plan detail as a BaseQuickAdapter row: a Glide-loaded image,
 * name, brand and spec, code, quantity, optional delivery time and address, and estimated unit and
 * total prices. All prices use the static two-decimal PRICE_FORMAT, and formatNumber also uses it
 * for quantities that are not whole numbers.
 */
package com.obtebex.purchasestore.purchaser.plan_info.adapter;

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
import com.obtebex.purchasestore.purchaser.plan_info.bean.PlanInfoDetailItemBean;

import java.text.DecimalFormat;

/**
 * 计划详情物料列表Adapter
 */
public class PlanInfoDetailGoodsAdapter extends BaseQuickAdapter<PlanInfoDetailItemBean, BaseViewHolder> {

    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");

    public PlanInfoDetailGoodsAdapter() {
        super(R.layout.app_item_plan_info_detail_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanInfoDetailItemBean item) {
        // Null items return before any view is touched.
        if (item == null) return;

        // 商品图标
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // An empty image URL skips Glide and sets the default icon directly. Placeholder and error
        // show that same icon while loading or when loading fails.
        if (!TextUtils.isEmpty(item.getMainGraph())) {
            Glide.with(getContext())
                    .load(item.getMainGraph())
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

        // 商品详情 (品牌 + 规格)
        StringBuilder goodsDetail = new StringBuilder();
        if (!TextUtils.isEmpty(item.getBrandName())) {
            goodsDetail.append(item.getBrandName());
        }
        if (!TextUtils.isEmpty(item.getNorm())) {
            // The space is added only when both parts exist: brand "A" and spec "B" give "A B",
            // either part alone gives just that part, and neither gives an empty string.
            if (goodsDetail.length() > 0) {
                goodsDetail.append(" ");
            }
            goodsDetail.append(item.getNorm());
        }
        helper.setText(R.id.tv_goods_detail, goodsDetail.toString());

        // 编码
        helper.setText(R.id.tv_code_unitName, BaseUtils.getText(item.getCode()));

        // 数量
        helper.setText(R.id.tv_goods_num, "x" +
                (item.getItemNum() != null ? formatNumber(item.getItemNum()) : "0"));

        // 交货时间
        if (!TextUtils.isEmpty(item.getDeliverTime())) {
            // Both branches are needed because rows are recycled. Without setGone, a row reused
            // from an item that had a delivery time would keep showing it; the address block below
            // works the same way.
            helper.setVisible(R.id.ll_deliver_time, true);
            helper.setText(R.id.tv_deliver_time, item.getDeliverTime());
        } else {
            helper.setGone(R.id.ll_deliver_time, true);
        }

        // 交货地址
        if (!TextUtils.isEmpty(item.getDeliverAddress())) {
            helper.setVisible(R.id.ll_deliver_address, true);
            helper.setText(R.id.tv_deliver_address, item.getDeliverAddress());
        } else {
            helper.setGone(R.id.ll_deliver_address, true);
        }

        // 预估单价
        helper.setText(R.id.tv_estimated_unit_price, "¥" +
                (item.getEstimatedPrice() != null ? PRICE_FORMAT.format(item.getEstimatedPrice()) : "0.00"));

        // 总计预估价
        Double totalPrice = null;
        if (item.getItemNum() != null && item.getEstimatedPrice() != null) {
            // The total is quantity times unit price. For example, 2 × 12.5 = 25 is shown as
            // "¥25.00". If either value is null, the total shows "¥0.00".
            totalPrice = item.getItemNum() * item.getEstimatedPrice();
        }
        helper.setText(R.id.tv_total_estimate_price, "¥" +
                (totalPrice != null ? PRICE_FORMAT.format(totalPrice) : "0.00"));
    }

    /**
     * 格式化数字，如果是整数则不显示小数点
     */
    private String formatNumber(Double value) {
        if (value == null) return "0";
        // Compares the value with its int truncation: 3.0 passes and gives "3", while 2.5 fails
        // and gives "2.50".
        if (value == value.intValue()) {
            return String.valueOf(value.intValue());
        }
        return PRICE_FORMAT.format(value);
    }
}
