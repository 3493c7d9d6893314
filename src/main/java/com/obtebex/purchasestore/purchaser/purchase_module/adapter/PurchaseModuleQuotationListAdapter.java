/*
 * Binds one supplier quotation row: company name, total amount, quote time and, in full mode,
 * delivery time and four scores. Blank strings fall back to "--", a null amount to "¥0.00" and
 * null scores to "0". A flag set through setSimpleMode decides whether the delivery and score
 * views are hidden. convert reads the flag on each bind and returns early in simple mode.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleQuotationBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 采购模块 - 供应商报价列表适配器
 */
public class PurchaseModuleQuotationListAdapter extends BaseQuickAdapter<PurchaseModuleQuotationBean, BaseViewHolder> {

    /**
     * The pattern "0.00" always gives two decimals and no grouping, so 1500 becomes "1500.00".
     * DecimalFormat rounds half-even by default, so 2.345 becomes "2.34".
     */
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");

    /** 简洁模式标志（为true时隐藏交货时间和评分区域） */
    private boolean mSimpleMode = false;

    public PurchaseModuleQuotationListAdapter() {
        super(R.layout.app_item_purchase_module_quotation);
    }

    /**
     * 设置简洁模式
     * @param simpleMode true：隐藏交货时间和评分区域
     */
    public void setSimpleMode(boolean simpleMode) {
        // The flag is only read when a row is bound, and this setter does not refresh the list, so
        // rows already on screen keep their current layout until they are rebound.
        this.mSimpleMode = simpleMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseModuleQuotationBean item) {
        // Null entries are skipped without touching the row's views.
        if (item == null) {
            return;
        }

        // 设置供应商名称
        String companyName = TextUtils.isEmpty(item.getCompanyName()) ? "--" : item.getCompanyName();
        helper.setText(R.id.tv_company_name, companyName);

        // 设置报价金额
        TextView tvPrice = helper.getView(R.id.tv_price);
        if (item.getTotalMoney() != null) {
            tvPrice.setText("¥" + PRICE_FORMAT.format(item.getTotalMoney()));
        } else {
            tvPrice.setText("¥0.00");
        }
        // 不显示价格时隐藏金额
        if(item.getIsShowPrice()!=null && !item.getIsShowPrice()){
            // Only an explicit false masks the amount; a null isShowPrice leaves the formatted
            // figure in place. Masking runs after the amount is written, so it replaces it.
            tvPrice.setText("***");
        }
        // 设置报价时间
        String updateTime = TextUtils.isEmpty(item.getUpdateTime()) ? "--" : item.getUpdateTime();
        helper.setText(R.id.tv_quote_time, updateTime);

        // 简洁模式：隐藏交货时间和评分区域
        if (mSimpleMode) {
            helper.setGone(R.id.lbl_deliver_time, true);
            helper.setGone(R.id.tv_deliver_time, true);
            helper.setGone(R.id.lbl_total_score, true);
            helper.setGone(R.id.tv_total_score, true);
            helper.setGone(R.id.divider, true);
            helper.setGone(R.id.ll_sub_scores, true);
            // Returning here skips the delivery and score text, so those views are not updated
            // while they are hidden.
            return;
        }

        // 以下为完整模式逻辑
        helper.setGone(R.id.lbl_deliver_time, false);
        helper.setGone(R.id.tv_deliver_time, false);
        helper.setGone(R.id.lbl_total_score, false);
        helper.setGone(R.id.tv_total_score, false);
        helper.setGone(R.id.divider, false);
        helper.setGone(R.id.ll_sub_scores, false);

        // 设置交货时间
        String deliverTime = !TextUtils.isEmpty(item.getDeliverDateTime()) ? item.getDeliverDateTime() : "--";
        helper.setText(R.id.tv_deliver_time, deliverTime);

        // 设置总分
        String totalScore = formatScore(item.getTotalScore()) + "分";
        // A totalScore of 85.50 gives "85.5分", and a null one gives "0分".
        helper.setText(R.id.tv_total_score, totalScore);

        // 设置商务分、技术分、报价分
        helper.setText(R.id.tv_business_score, "商务: " + formatScore(item.getCommercialScore()) + "分");
        helper.setText(R.id.tv_tech_score, "技术: " + formatScore(item.getTechnologyScore()) + "分");
        helper.setText(R.id.tv_price_score, "报价: " + formatScore(item.getPriceScore()) + "分");
    }

    /**
     * 格式化分数显示（去掉不必要的小数位）
     */
    private String formatScore(BigDecimal score) {
        // A null score shows as "0" instead of throwing, so missing partial scores still render.
        if (score == null) {
            return "0";
        }
        // 去掉尾部多余的0，如 85.00 显示为 85，85.50 显示为 85.5
        return score.stripTrailingZeros().toPlainString();
    }
}
