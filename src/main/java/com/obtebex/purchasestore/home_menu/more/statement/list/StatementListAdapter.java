/*
 * Binds each StatementVO to a list row: the statement code, order count, amount with a yen sign,
 * supplier and settlement names, the creator's name, time and avatar, and a colored status badge.
 * Statuses 0 and 3 share the orange style, 2 uses the primary color, 4 is green, and any other
 * value hides the badge.
 */
package com.obtebex.purchasestore.home_menu.more.statement.list;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.more.statement.model.result.StatementVO;

public class StatementListAdapter extends BaseQuickAdapter<StatementVO, BaseViewHolder> {

    public StatementListAdapter() {
        super(R.layout.app_item_statement);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatementVO bean) {
        // A null item is skipped and its row is left unbound.
        if (bean == null) {
            return;
        }
        helper.setText(R.id.tv_title_accept, bean.getStatementCode());

        // Appending an empty string turns the count into text before it is set.
        helper.setText(R.id.tv_order_num_value, bean.getOrderCount() + "");
        helper.setText(R.id.tv_amount_value, "¥ " + bean.getAmount() + "");
        helper.setText(R.id.tv_purcha_name, bean.getSupplierName());
        helper.setText(R.id.tv_settlement_name, bean.getSettlementName());
        helper.setText(R.id.tv_name, bean.getCreateByName());
        helper.setText(R.id.tv_statement_time, bean.getCreateTime());
        // The creator's avatar is loaded with Glide from the row's context and cropped to a
        // circle.
        Glide.with(helper.itemView.getContext())
                .load(bean.getCreateAvatar())
                .circleCrop()
                .into((ImageView) helper.getView(R.id.iv_header));
        // 0:审批中,2:待结算,3:待确认,4:已结算
        if (bean.getStatementStatus() == 0 || bean.getStatementStatus() == 3) {
            helper.setText(R.id.tv_state, bean.getStatementStatus() == 0 ? "审批中" : bean.getStatementStatus() == 3 ? "待确认" : "--")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (bean.getStatementStatus() == 2) {
            helper.setText(R.id.tv_state, "待结算")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorPrimary))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else if (bean.getStatementStatus() == 4) {
            helper.setText(R.id.tv_state, "已结算")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
        } else {
            // For any status other than 0, 2, 3 or 4, the badge is hidden instead of showing a
            // label.
            helper.setGone(R.id.tv_state, true);
        }
    }
}
