/*
 * Binds PartnerEnterpriseBean items to app_item_partner_enterprise rows: company name, contact and
 * creation time as given, two money amounts formatted, and a status label colored by its status
 * code.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

import java.util.Locale;

/**
 * 合伙人企业adapter
 */
public class PartnerEnterpriseAdapter extends BaseQuickAdapter<PartnerEnterpriseBean, BaseViewHolder> {

    public PartnerEnterpriseAdapter() {
        super(R.layout.app_item_partner_enterprise);
    }

    @Override
    protected void convert(BaseViewHolder holder, PartnerEnterpriseBean item) {
        holder.setText(R.id.tv_enterprise_name, item.getCustomerCompanyName());
        holder.setText(R.id.tv_contact, item.getCustomerContact());
        holder.setText(R.id.tv_time, item.getCreateTime());

        // A positive amount is shown with two decimals and a ¥ sign, so 1234.5 becomes "¥1234.50",
        // with no digit grouping; zero or a negative amount shows "-".
        String total = item.getDealAmount() > 0 ? String.format(Locale.CHINA, "¥%.2f", item.getDealAmount()) : "-";
        holder.setText(R.id.tv_amount, total);

        String income = item.getBindingIncomeAmount() > 0 ? String.format(Locale.CHINA, "¥%.2f", item.getBindingIncomeAmount()) : "-";
        holder.setText(R.id.tv_income, income);

        // The label text comes from getStatusName, while the color is chosen from the numeric
        // getStatus; the two are set independently.
        TextView tvStatus = holder.getView(R.id.tv_status);
        tvStatus.setText(item.getStatusName());
        switch (item.getStatus()) {
            case 0:
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_E58A00));
                break;
            case 1:
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color37A800));
                break;
            case 2:
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EC2D2E));
                break;
            // Any status other than 0, 1 or 2 falls back to color666.
            default:
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color666));
                break;
        }
    }
}
