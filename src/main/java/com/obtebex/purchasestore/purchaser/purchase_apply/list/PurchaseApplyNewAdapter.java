/*
 * Binds each purchase-application row of the list: the code, quantity, amount, applicant and time,
 * plus a coloured status badge picked from the item's status code. Taps on the info area and on
 * the delete button are forwarded to the public onItemClickListener. The hosting screen must
 * assign that listener before any row is tapped.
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

public class PurchaseApplyNewAdapter extends BaseQuickAdapter<PurchaseRequirementsListVO, BaseViewHolder> {

    public PurchaseApplyNewAdapter() {
        super(R.layout.app_item_purchaser_order_adapter_new);
    }

    /**
     * This field is read on every click without a null check, so it must be set before the first
     * tap on a row.
     */
    public OnItemClickListener onItemClickListener;

    @Override
    protected void convert(BaseViewHolder holder, final PurchaseRequirementsListVO item) {
        // The label and the code are joined with no separator; for example, code A001 shows as
        // 申请编号A001.
        holder.setText(R.id.tv_title,"申请编号"+item.getCode());
        // Concatenating with an empty string turns the quantity into text before it is set.
        holder.setText(R.id.tv_purchaser_num_value,item.getTotalNum()+"");
        holder.setText(R.id.tv_money_value,"￥"+ StringUtils.getDataValue(item.getTotalMoney()));
        holder.setText(R.id.tv_apply_user_value,item.getCreateName());
        holder.setText(R.id.tv_purchaser_time_value,item.getCreateTime());
        // The badge is made visible first because holders are reused. Without this, a row hidden
        // by the final else branch would stay hidden when rebound to an item with a known status.
        holder.setGone(R.id.tv_state,false);

        // Status codes 0 to 5 map to draft, awaiting approval, awaiting purchase, rejected,
        // cancelled and purchased. Codes 1 and 2 share the orange text and background, and codes 4
        // and 6 share the grey style.
        if (item.getStatus() == 0){
            holder.setText(R.id.tv_state,"草稿").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.color165DFF)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else if (item.getStatus() == 1){
            holder.setText(R.id.tv_state,"待审批").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 2){
            holder.setText(R.id.tv_state,"待采购").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 3){
            holder.setText(R.id.tv_state,"未通过").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.colorFF4D4F)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_ffece8_radius_2);
        } else if (item.getStatus() == 4){
            holder.setText(R.id.tv_state,"已取消").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.text)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else if (item.getStatus() == 5){
            holder.setText(R.id.tv_state,"已采购").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.color52C41A)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_e8ffea_radius_2);
        } else if (item.getStatus()==6&&item.getHidden()==1){
            holder.setText(R.id.tv_state, "已删除")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else {
            // Any status outside the branches above, for example 7, leaves the row with no badge
            // at all.
            holder.setGone(R.id.tv_state,true);
        }

        ConstraintLayout constraintLayout = ((ConstraintLayout) holder.getView(R.id.layout_info));
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is captured at bind time, so the callback receives the object shown in
                // this row.
                onItemClickListener.onItemInfoClick(item);
            }
        });

        TextView btn_delete = ((TextView)holder.getView(R.id.btn_delete));
        btn_delete.setOnClickListener(view -> {
            // The position is read when the button is tapped, not at bind time, so it stays
            // correct after earlier rows have been removed from the adapter.
            onItemClickListener.onItemClick(holder.getAdapterPosition(), item);
        });

    }

    public interface OnItemClickListener {
        void onItemClick(int position, PurchaseRequirementsListVO o);

        void onItemInfoClick(PurchaseRequirementsListVO o);
    }
}
