/*
 * Binds each VerifyOrderListVO row into one shared item layout that holds two alternative
 * sections. The tab value set by the list screen before each request picks which section is shown
 * and filled. Tab 0 shows a selectable summary with a check box. Any other tab shows order counts,
 * the creator's avatar and a status badge. The adapter registers the check box container as a
 * child click target, so selection is toggled by the screen's child click listener, not here.
 */
package com.obtebex.purchasestore.home_menu.more.verify_order.list;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.more.verify_order.model.result.VerifyOrderListVO;

public class VerifyOrderAdapter extends BaseQuickAdapter<VerifyOrderListVO, BaseViewHolder> {

    /**
     * 0 selects the check-box section; every other value selects the accepted-order section. It is
     * set by the screen before a request, so rows bound afterwards use the layout of the tab that
     * requested them.
     */
    private int tab;

    public VerifyOrderAdapter() {
        super(R.layout.app_item_verify_order);
        // Clicks on this container reach the activity's item child click listener, which flips the
        // row's selection and counts selected rows.
        addChildClickViewIds(R.id.ll_checkBox);
    }

    @Override
    protected void convert(BaseViewHolder holder, VerifyOrderListVO item) {
        if (item == null) {
            return;
        }

        // Both sections live in one layout, so each branch hides the other section; a recycled
        // view keeps no leftover visibility from a row bound under the other tab.
        if (tab == 0) {
            ImageView imageView = holder.getView(R.id.iv_check);
            // The image reflects the row's own select flag, which the activity flips and then
            // refreshes the whole list to redraw.
            if (item.isSelect()) {
                imageView.setImageResource(R.mipmap.check_box_selected);
            } else {
                imageView.setImageResource(R.mipmap.check_box_unselected);
            }
            holder.setGone(R.id.cl_wait, false)
                    .setGone(R.id.cl_accept, true);

            holder.setText(R.id.tv_title, item.getOrderNo());
            holder.setText(R.id.tv_purchase_value, item.getSupplierName());
            holder.setText(R.id.tv_settlement_name, item.getCompanyName());
            holder.setText(R.id.tv_create_time_value, item.getCreateTime());
            holder.setText(R.id.ttv_order_total_value, "¥ " + item.getAmount());
        } else {
            holder.setGone(R.id.cl_wait, true)
                    .setGone(R.id.cl_accept, false);

            holder.setText(R.id.tv_title_accept, item.getOrderNo());
            holder.setText(R.id.tv_order_num_value, "" + item.getOrderCount());
            holder.setText(R.id.tv_amount_value, "¥ " + item.getAmount());
            holder.setText(R.id.tv_purcha_name, item.getSupplierName());
            holder.setText(R.id.tv_name, item.getCreateName());
            holder.setText(R.id.tv_statement_time, item.getStatementCreateTime());
            Glide.with(holder.itemView.getContext())
                    .load(item.getCreateAvatar())
                    .circleCrop()
                    .into((ImageView) holder.getView(R.id.iv_header));

            // The badge is made visible first because the fall-through branch below hides it, and
            // a recycled view may still carry that hidden state.
            holder.setGone(R.id.tv_state, false);
            // Status 0 and 3 share the orange style and differ only in text. Status 2 uses the
            // primary colour and status 4 green. Any other status, for example 1, hides the badge.
            if (item.getStatementStatus() == 0 || item.getStatementStatus() == 3) {
                holder.setText(R.id.tv_state, item.getStatementStatus() == 0 ? "审批中" : item.getStatementStatus() == 3 ?
                                "待确认" : "--")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
            } else if (item.getStatementStatus() == 2) {
                holder.setText(R.id.tv_state, "待结算")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorPrimary))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
            } else if (item.getStatementStatus() == 4) {
                holder.setText(R.id.tv_state, "已结算")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
            } else {
                holder.setGone(R.id.tv_state, true);
            }
        }
    }

    /**
     * Must be called before the data for a tab arrives, because convert reads it while binding.
     */
    public void setTab(int tab) {
        this.tab = tab;
    }

}
