/*
 * Binds one withdrawal record to each row of the app_item_withdraw_record layout, filling in the
 * partner label, creation time, formatted amount and status text.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone.withdraw_records;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

import java.util.Locale;

/**
 * 提现记录 Adapter
 */
public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecordBean, BaseViewHolder> {
    public WithdrawRecordAdapter() {
        super(R.layout.app_item_withdraw_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WithdrawRecordBean item) {
        // 合作商名称（优先使用 partnerName，没有则用 partnerUsername）
        String name = item.getPartnerName() != null ? item.getPartnerName()
                : (item.getPartnerUsername() != null ? item.getPartnerUsername() : "--");
        holder.setText(R.id.tv_partner_name, name);

        // 申请时间
        holder.setText(R.id.tv_time, item.getCreateTime());

        // 申请金额
        holder.setText(R.id.tv_amount, String.format(Locale.CHINA, "¥%.2f", item.getApplyAmount()));

        // 状态
        TextView tvStatus = holder.getView(R.id.tv_status);
        tvStatus.setText(item.getStatusDesc());
    }
}
