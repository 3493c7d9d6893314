/*
 * Binds each purchase requirement into a row showing its code, amount, applicant, creation and
 * expected times, plus a coloured status badge. Taps on the info area and on the delete button are
 * forwarded to the public onItemClickListener, which must be set before any row can be clicked.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.StringUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseRequirementsListVO;

/**
 * <pre>
 * 采购需求-列表new adapter
 * </pre>
 */
public class PurchaseRequirementsNewAdapter extends BaseQuickAdapter<PurchaseRequirementsListVO, BaseViewHolder> {

    /**
     * Must be assigned from outside before rows are tapped, since both click handlers call it
     * directly.
     */
    public OnItemClickListener onItemClickListener;

    public PurchaseRequirementsNewAdapter() {
        // Every row inflates the one item layout given to the base adapter.
        super(R.layout.app_item_purchaser_requirements_order_adapter_new);
    }

    @Override
    protected void convert(BaseViewHolder holder, PurchaseRequirementsListVO item) {
        holder
                .setText(R.id.tv_title, "需求编号：" + item.getCode())
                .setText(R.id.tv_purchaser_money_value, "￥" + StringUtils.getDataValue(item.getTotalMoney()))
                .setText(R.id.tv_apply_user_value, item.getCreateByName())
                .setText(R.id.tv_purchaser_time_value, item.getCreateTime())
                .setText(R.id.tv_purchaser_due_time_value, item.getExpectTime());

        // Rows are recycled, so the badge is made visible again on each bind; otherwise a row last
        // used for an unknown status would stay hidden.
        holder.setGone(R.id.tv_state, false);
        // Status picks the badge text, colour and background: 1, 2, 3, 4 and 7 map directly, while
        // 6 counts only when hidden is 1.
        if (item.getStatus() == 1) {
            // 待审批
            holder.setText(R.id.tv_state, "待审批")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 2) {
            // 已通过
            holder.setText(R.id.tv_state, "已通过")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
        } else if (item.getStatus() == 3) {
            // 已拒绝
            holder.setText(R.id.tv_state, "已拒绝")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
        } else if (item.getStatus() == 4) {
            // 已取消
            holder.setText(R.id.tv_state, "已取消")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else if (item.getStatus() == 6 && item.getHidden() == 1) {
            // 已删除
            holder.setText(R.id.tv_state, "已删除")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
        }else if (item.getStatus() == 7){
            // 已执行
            holder.setText(R.id.tv_state, "已执行")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color166bff))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else {
            // Any other status hides the badge, for example 5, or 6 with hidden not equal to 1.
            holder.setGone(R.id.tv_state, true);
        }

        ConstraintLayout layoutInfo = holder.getView(R.id.layout_info);
        // The listener is set again on each bind, so a click reports the item currently bound to
        // this holder.
        layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看详情
                onItemClickListener.onItemInfoClick(item);
            }
        });

        TextView btnDelete = holder.getView(R.id.btn_delete);
        btnDelete.setOnClickListener(v -> {
            // getAdapterPosition is read at click time, so the position reflects the row's place
            // after any earlier inserts or removals.
            onItemClickListener.onItemClick(holder.getAdapterPosition(), item);
        });
    }

    /**
     * Callbacks a host supplies for the delete button and for opening the detail of a row.
     */
    public interface OnItemClickListener {
        /**
         * 删除按钮点击回调
         */
        void onItemClick(int position, PurchaseRequirementsListVO item);

        /**
         * 查看详情
         */
        void onItemInfoClick(PurchaseRequirementsListVO item);
    }

}
