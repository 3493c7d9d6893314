/*
 * Binds one quoted goods line to its row layout: quantity, name, brand and spec, code, estimate
 * figures, quoted figures, and a rounded thumbnail loaded with Glide. One flag is shared by every
 * row and switches between full and simple mode. setSimpleMode stores the flag and redraws all
 * rows, and convert reads it on each bind. Null numbers render as "0" or "¥0.00" rather than
 * failing.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleQuotationItemBean;

import java.math.BigDecimal;

/**
 * 采购寻源 - 报价明细商品列表适配器
 */
public class PurchaseModuleQuotationItemAdapter extends BaseQuickAdapter<PurchaseModuleQuotationItemBean, BaseViewHolder> {

    /**
     * Read by convert on every bind; false shows the estimate price and estimate total blocks,
     * true hides them and relabels the quote total.
     */
    private boolean isSimpleMode = false;

    public PurchaseModuleQuotationItemAdapter() {
        super(R.layout.app_item_purchase_module_quotation_detail_goods);
    }

    /**
     * 设置简洁模式
     * @param simpleMode true: 简洁模式, false: 完整模式
     */
    public void setSimpleMode(boolean simpleMode) {
        this.isSimpleMode = simpleMode;
        // Forces every bound row to rebind, because rows already drawn would otherwise keep the
        // old label and visibility until they scroll.
        notifyDataSetChanged();
    }

    /**
     * Runs for each row as it is bound and sets every value, so nothing carries over from an item
     * a recycled view held before. Quantity drops trailing zeros: 3.000 shows as "x3", 1.50 as
     * "x1.5", and 100.00 as "x100" because toPlainString undoes the 1E+2 that stripTrailingZeros
     * produces; a null amount shows "x0".
     */
    @Override
    protected void convert(BaseViewHolder helper, PurchaseModuleQuotationItemBean item) {
        // 在简洁模式下隐藏估价相关的布局
        helper.setGone(R.id.layout_estimate_price, isSimpleMode);
        // setGone(id, true) hides the view, so passing the flag directly covers both modes and
        // restores views a recycled row hid earlier.
        helper.setGone(R.id.layout_estimate_total_info, isSimpleMode);

        // 在简洁模式下将报价合计标签改为小计
        helper.setText(R.id.tv_quote_total_label, isSimpleMode ? "小计" : "报价合计");

        // 设置商品数量
        helper.setText(R.id.tv_goods_num, "x" + (item.getAmount() != null ? item.getAmount().stripTrailingZeros().toPlainString() : "0"));

        // 设置商品信息
        helper.setText(R.id.tv_name, item.getName());

        // 构建商品详情 (品牌 规格)
        StringBuilder detail = new StringBuilder();
        // Tracks whether a brand was written, so the spec gets one separating space only when
        // needed. Brand and spec give "brand spec", spec alone gives "spec" with no leading space,
        // and neither gives an empty string.
        boolean hasPrevious = false;
        if (item.getBrandName() != null && !item.getBrandName().isEmpty()) {
            detail.append(item.getBrandName());
            hasPrevious = true;
        }
        if (item.getStandard() != null && !item.getStandard().isEmpty()) {
            if (hasPrevious) detail.append(" ");
            detail.append(item.getStandard());
        }
        helper.setText(R.id.tv_goods_detail, detail.toString());

        // 设置商品编码
        String codeUnit = item.getCode();
        // The code is passed through as is, so a null code reaches the TextView, which shows it as
        // empty text.
        helper.setText(R.id.tv_code_unitName, codeUnit);

        // 计算估价合计
        BigDecimal estimatedTotal = BigDecimal.ZERO;
        // The estimated total is derived here rather than read from the bean, and it stays zero
        // unless both estimate price and amount are present. For example, 2.5 × 3 = 7.5, shown
        // below as "¥7.50".
        if (item.getEstimatePrice() != null && item.getAmount() != null) {
            estimatedTotal = item.getEstimatePrice().multiply(item.getAmount());
        }

        // 设置估价信息
        helper.setText(R.id.tv_estimated_unit_price, "¥" + (item.getEstimatePrice() != null ? item.getEstimatePrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "0.00"));
        // setScale(2, ROUND_HALF_UP) rounds halves away from zero, so an estimated total of 7.125
        // shows as "¥7.13".
        helper.setText(R.id.tv_estimate_total, "¥" + estimatedTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toString());

        // 设置报价信息
        helper.setText(R.id.tv_quote_price, "¥" + (item.getPrice() != null ? item.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "0.00"));
        // Unlike the estimate total, the quoted total is taken from the bean's totalMoney and is
        // not recomputed from price × amount.
        helper.setText(R.id.tv_quote_total, "¥" + (item.getTotalMoney() != null ? item.getTotalMoney().setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "0.00"));

        // 加载商品图片（圆角）
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // Center-crops first and then rounds the corners with a 16 px radius; the transforms run
        // in that order, so the rounding applies to the cropped image.
        Glide.with(getContext())
                .load(item.getMasterPicture())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16)))
                .into(ivIcon);
    }
}
