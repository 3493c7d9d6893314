/*
 * Binds one budget row: the title, a status label with its own text colour and background, start
 * and end dates cut to the day, and text labels for type and stage. Status codes 1 and 2 share one
 * style, and 4 to 7 share another. The activity's tabs request these same codes.
 */
package com.obtebex.purchasestore.purchaser.budget.list;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.budget.model.result.PurchaserBudgetListVO;

/**
 *   预算item
 *
 */

public class PurchaserBudgetListAdapter extends BaseQuickAdapter<PurchaserBudgetListVO, BaseViewHolder> {

    public PurchaserBudgetListAdapter() {
        super(R.layout.app_item_purchaser_budget_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PurchaserBudgetListVO item) {
        // 标题
        holder.setText(R.id.tv_title, BaseUtils.getText(item.getTitle()));

        // 状态
        // 预算状态 0草稿、1待审批、2待生效、3生效中、4已失效、5不通过、6已取消、7已作废
        switch (item.getBudgetStatus()) {
            case 0: // 草稿
                holder.setText(R.id.tv_state, "草稿");
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorAccent));
                holder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
                break;
            case 1: // 待审批
            case 2:
                // Cases 1 and 2 share a style and differ only in text.
                if (item.getBudgetStatus() == 1) {
                    holder.setText(R.id.tv_state, "待审批");
                } else {
                    holder.setText(R.id.tv_state, "待生效");
                }
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900));
                holder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                break;
            case 3: // 生效中
                holder.setText(R.id.tv_state, "生效中");
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A));
                holder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
                break;
            case 4: // 已失效
            case 5:
            case 6:
            case 7:
                // Codes 4 to 7 share a style, and only the text is picked here.
                if (item.getBudgetStatus() == 4) {
                    holder.setText(R.id.tv_state, "已失效");
                } else if (item.getBudgetStatus() == 5) {
                    holder.setText(R.id.tv_state, "不通过");
                } else if (item.getBudgetStatus() == 6) {
                    holder.setText(R.id.tv_state, "已取消");
                } else {
                    holder.setText(R.id.tv_state, "已作废");
                }
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                holder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
                break;
        }

        // 起止时间
        if (TextUtils.isEmpty(item.getStartTime())) {
            holder.setText(R.id.tv_start_date, BaseUtils.getText(item.getStartTime()));
        } else {
            holder.setText(R.id.tv_start_date, DateUtils.format2format(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
        if (TextUtils.isEmpty(item.getEndTime())) {
            holder.setText(R.id.tv_end_date, BaseUtils.getText(item.getEndTime()));
        } else {
            holder.setText(R.id.tv_end_date, DateUtils.format2format(item.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }

        // 类型(0组织架构、1人员、其他采购项分类)
        if (item.getType() == 0) {
            holder.setText(R.id.tv_type, "组织架构");
        } else if (item.getType() == 1) {
            holder.setText(R.id.tv_type, "人员");
        } else {
            holder.setText(R.id.tv_type, "采购项分类");
        }

        // 阶段(0:待采项目、1:采购订单、2:已开票订单、其他:已收货订单)
        if (item.getStage() == 0) {
            holder.setText(R.id.tv_stage, "待采项目");
        } else if (item.getStage() == 1) {
            holder.setText(R.id.tv_stage, "采购订单");
        } else if (item.getStage() == 2) {
            holder.setText(R.id.tv_stage, "已开票订单");
        } else {
            holder.setText(R.id.tv_stage, "已收货订单");
        }
    }

}
