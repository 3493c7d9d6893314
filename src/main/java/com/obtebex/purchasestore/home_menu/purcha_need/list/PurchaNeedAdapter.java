/*
 * Binds one purchase-need record to each list row: its title, the estimated total price after a
 * yen sign, the expected time, the creator's name and time, a circular avatar and a state badge.
 * The badge's text, text colour and background shape all come from the audit status code.
 */
package com.obtebex.purchasestore.home_menu.purcha_need.list;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.purcha_need.model.result.PurchaNeedListVO;

/**
 * The row layout is handed to BaseQuickAdapter, which inflates it for each holder and calls
 * convert for every item it binds.
 */
public class PurchaNeedAdapter extends BaseQuickAdapter<PurchaNeedListVO, BaseViewHolder> {

    public PurchaNeedAdapter() {
        super(R.layout.app_item_purcha_need_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaNeedListVO item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_money, "¥" + item.getEstimatedTotalPrice());
        helper.setText(R.id.tv_end_time,item.getExpectTime());

        helper.setText(R.id.tv_applicant_value, item.getCreateByName());
        helper.setText(R.id.tv_applicant_time_value,item.getCreateTime());
        // Glide loads the avatar through the item view's context and crops it to a circle before
        // setting it into iv_header.
        Glide.with(helper.itemView.getContext())
                .load(item.getAvatar())
                .circleCrop()
                .into((ImageView) helper.getView(R.id.iv_header));

        // 审批状态：0 草稿 1 待审批 2 通过 3 不通过 6 已删除 7 已执行
        if (item.getAuditStatus() == 0) {
            // Each branch chains three setters on the same holder: the label, a colour resolved
            // with ContextCompat, and a drawable background. For example, status 1 shows 待审批 in
            // colorFF9900 on the fff7e8 shape.
            helper.setText(R.id.tv_state, "草稿")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorPrimary))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else if (item.getAuditStatus() == 1) {
            helper.setText(R.id.tv_state, "待审批")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getAuditStatus() == 2) {
            helper.setText(R.id.tv_state, "通过")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
        } else if (item.getAuditStatus() == 3) {
            helper.setText(R.id.tv_state, "不通过")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
        } else if (item.getAuditStatus() == 6) {
            helper.setText(R.id.tv_state, "已删除")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color86909C))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f7f8fa_radius_2);
        } else if (item.getAuditStatus() == 7) {
            // Status 7 reuses the green colour and background of status 2, so only the label tells
            // the two apart.
            helper.setText(R.id.tv_state, "已执行")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
        }
    }
}
