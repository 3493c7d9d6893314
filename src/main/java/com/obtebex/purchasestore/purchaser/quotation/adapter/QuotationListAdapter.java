/*
 * Fills each quotation summary row from a QuotationDetailBean, showing company name, total money
 * and update time. Each value falls back to a placeholder when absent.
 */
package com.obtebex.purchasestore.purchaser.quotation.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.quotation.bean.QuotationDetailBean;

import java.text.DecimalFormat;

public class QuotationListAdapter extends BaseQuickAdapter<QuotationDetailBean, BaseViewHolder> {
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");

    public QuotationListAdapter() {
        super(R.layout.app_item_quotation);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationDetailBean item) {
        if (item == null) {
            return;
        }
        TextView tvCompanyName = helper.getView(R.id.tv_company_name);
        // A null or empty name shows "--", so the row never keeps a previous binding's text.
        tvCompanyName.setText(TextUtils.isEmpty(item.getCompanyName()) ? "--" : item.getCompanyName());
        TextView tvTotalMoney = helper.getView(R.id.tv_total_money);
        // Money uses half-even two-decimal formatting: 1234.5 shows "¥1234.50", and null shows
        // "¥0.00".
        if (item.getTotalMoney() != null) {
            tvTotalMoney.setText("¥" + PRICE_FORMAT.format(item.getTotalMoney()));
        } else {
            tvTotalMoney.setText("¥0.00");
        }
        TextView tvUpdateTime = helper.getView(R.id.tv_update_time);
        // The time string is shown exactly as received, without parsing or reformatting.
        tvUpdateTime.setText(TextUtils.isEmpty(item.getUpdateTime()) ? "--" : item.getUpdateTime());
    }
}
