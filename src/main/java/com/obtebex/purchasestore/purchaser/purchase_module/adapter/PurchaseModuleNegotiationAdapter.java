/*
 * Shows one row per member with their commercial, technology, price and total scores. formatScore
 * turns each score into text ending in 分. A null item leaves its row unbound, and a null member
 * name shows as empty text.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleNegotiationBean;

import java.math.BigDecimal;

public class PurchaseModuleNegotiationAdapter extends BaseQuickAdapter<PurchaseModuleNegotiationBean, BaseViewHolder> {

    public PurchaseModuleNegotiationAdapter() {
        super(R.layout.app_item_purchase_module_negotiation_score);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseModuleNegotiationBean item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_member_name, item.getMemberName() != null ? item.getMemberName() : "");
        helper.setText(R.id.tv_commercial_score, formatScore(item.getCommercialScore()));
        helper.setText(R.id.tv_technology_score, formatScore(item.getTechnologyScore()));
        helper.setText(R.id.tv_price_score, formatScore(item.getPriceScore()));
        helper.setText(R.id.tv_total_score, formatScore(item.getTotalScore()));
    }

    /**
     * A null score gives "0分". A whole value drops its decimals: 85.00 strips to scale 0 and gives
     * "85分", and 1E+2 has scale -2 and gives "100分". Any other value is rounded half-up to two
     * places, so 85.456 gives "85.46分" and 85.5 gives "85.50分".
     */
    private String formatScore(BigDecimal score) {
        if (score == null) {
            return "0分";
        }
        // 如果是整数，不显示小数点
        if (score.stripTrailingZeros().scale() <= 0) {
            return score.intValue() + "分";
        }
        // 否则保留2位小数
        return score.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "分";
    }
}
