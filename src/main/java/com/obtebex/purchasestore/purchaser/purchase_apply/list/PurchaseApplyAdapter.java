/*
 * Binds each purchase application to one list row. The row shows the title, scheme number, apply
 * time, creator, a text label for the purchase mode and a colored status badge. The mode label and
 * the badge are chosen from integer codes.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseApplyListVO;

public class PurchaseApplyAdapter extends BaseQuickAdapter<PurchaseApplyListVO, BaseViewHolder> {
    public PurchaseApplyAdapter() {
        super(R.layout.app_item_purchaser_apply_adapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, PurchaseApplyListVO item) {
        holder.setText(R.id.tv_title, item.getTitle());
        // Scheme number and apply time go through BaseUtils.getText, while the title and creator
        // are set as they come.
        holder.setText(R.id.tv_apply_number, BaseUtils.getText(item.getSchemeNo()));
        holder.setText(R.id.tv_due_time_value, BaseUtils.getText(item.getApplyTime()));
        // Maps the model codes to labels: 0 inquiry, 1 mall, 2 bidding, 4 agreement, 5 competitive
        // negotiation. A model of 3 or any other value shows "--".
        String purchaseModel = item.getModel() == 0 ? "询价采购" : item.getModel() == 1 ? "商城采购" : item.getModel() == 2 ? "竞价采购" : item.getModel() == 4 ? "协议采购" : item.getModel() == 5 ? "竞争性谈判" :  "--";
        holder.setText(R.id.tv_applicant_value, item.getCreateName());
        holder.setText(R.id.tv_purchase_model,purchaseModel );
        // The badge is made visible before the status is checked because holders are recycled. A
        // row hidden by the final else branch would otherwise stay hidden when reused for a known
        // status.
        holder.setGone(R.id.tv_state,false);
        // Statuses 0 to 5 each set text, text color and background together. Statuses 1 and 2
        // share the orange style and differ only in text. Any other status hides the badge.
        if (item.getStatus() == 0) {
            holder.setText(R.id.tv_state, "草稿")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color165DFF))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else if (item.getStatus() == 1) {
            holder.setText(R.id.tv_state, "待审批")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 2){
            holder.setText(R.id.tv_state, "待采购")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 3) {
            holder.setText(R.id.tv_state, "未通过")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
        } else if (item.getStatus() == 4) {
            holder.setText(R.id.tv_state, "已取消")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else if (item.getStatus() == 5) {
            holder.setText(R.id.tv_state, "已采购")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
        } else {
            holder.setGone(R.id.tv_state,true);
        }
    }
}
