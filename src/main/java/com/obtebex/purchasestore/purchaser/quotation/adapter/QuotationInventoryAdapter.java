/*
 * Fills each row of a quoted goods list from a QuotationInventoryItemBean, with BaseQuickAdapter
 * calling convert once per bound row. convert loads the picture with Glide or shows a default
 * icon, and joins brand and standard into one line. It formats quantity with formatNumber and
 * money with the shared PRICE_FORMAT, and multiplies quantity by unit price for the row total.
 * Missing numbers show as zero, and the layout's pickup and delivery rows are hidden.
 */
package com.obtebex.purchasestore.purchaser.quotation.adapter;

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
import com.obtebex.purchasestore.purchaser.quotation.bean.QuotationInventoryItemBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class QuotationInventoryAdapter extends BaseQuickAdapter<QuotationInventoryItemBean, BaseViewHolder> {
    /**
     * Shared by every row. DecimalFormat isn't synchronized, so it must only be used on the thread
     * that binds rows. It rounds half-even in the default locale, so 1.005 shows as "1.00".
     */
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");

    public QuotationInventoryAdapter() {
        super(R.layout.app_item_plan_info_detail_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationInventoryItemBean item) {
        // Returning early leaves a recycled holder showing whatever row it held before.
        if (item == null) {
            return;
        }
        //商品信息
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // A null or empty address skips Glide entirely. The placeholder and error icon match the
        // fallback, so every failure path looks the same.
        if (!TextUtils.isEmpty(item.getMasterPicture())) {
            Glide.with(getContext())
                    .load(item.getMasterPicture())
                    .apply(new RequestOptions().transforms(new CenterCrop(),
                            new RoundedCorners(16)).placeholder(R.mipmap.app_goods_default_icon)
                            .error(R.mipmap.app_goods_default_icon))
                    .into(iv_icon);
        } else {
            iv_icon.setImageResource(R.mipmap.app_goods_default_icon);
        }
        helper.setText(R.id.tv_name, BaseUtils.getText(item.getName()));
        // Brand and standard are separated by a space only when both are present: "Acme" and "M8"
        // give "Acme M8", "M8" alone gives "M8", and neither gives an empty line.
        StringBuilder brandBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(item.getBrandName())) {
            brandBuilder.append(item.getBrandName());
        }
        if (!TextUtils.isEmpty(item.getStandard())) {
            if (brandBuilder.length() > 0) {
                brandBuilder.append(" ");
            }
            brandBuilder.append(item.getStandard());
        }
        helper.setText(R.id.tv_goods_detail, brandBuilder.toString());
        helper.setText(R.id.tv_code_unitName, BaseUtils.getText(item.getCode()));
        // For example, 3.000 shows as "x3", 2.5 as "x2.50", and a null amount as "x0".
        helper.setText(R.id.tv_goods_num, "x" + (item.getAmount() != null ? formatNumber(item.getAmount()) : "0"));
        //取货、收货信息不显示
        helper.setGone(R.id.ll_deliver_time, true);
        helper.setGone(R.id.ll_deliver_address, true);
        //金额
        helper.setText(R.id.tv_money_title, "报价单价");
        helper.setText(R.id.tv_estimated_unit_price, "¥" + (item.getPrice() != null ? PRICE_FORMAT.format(item.getPrice()) : "0.00"));
        // The product is exact and is only rounded when formatted: 3 × 19.995 = 59.985, which
        // shows as "¥59.98" under half-even rounding. If either factor is null, "¥0.00" shows
        // instead of a partial value.
        BigDecimal totalEstimatedAmount = null;
        if (item.getAmount() != null && item.getPrice() != null) {
            totalEstimatedAmount = item.getAmount().multiply(item.getPrice());
        }

        helper.setText(R.id.tv_total_estimate_price, "¥" + (totalEstimatedAmount != null ? PRICE_FORMAT.format(totalEstimatedAmount) : "0.00"));
    }

    /**
     * Whole quantities print without decimals; others get two. 5.00 strips to scale 0 and returns
     * "5". 100 strips to 1E+2, and toBigInteger keeps the output "100" rather than scientific
     * notation. 0.125 returns "0.12".
     */
    private String formatNumber(BigDecimal value) {
        if (value == null) {
            return "0";
        }
        if (value.stripTrailingZeros().scale() <= 0) {
            return value.toBigInteger().toString();
        }
        return PRICE_FORMAT.format(value);
    }
}
