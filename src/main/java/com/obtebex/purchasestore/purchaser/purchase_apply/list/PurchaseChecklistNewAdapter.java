/*
 * Binds each demand-list row and forwards taps to the activity through the public
 * onItemClickListener, which must be set before any row is tapped. isOptions, switched by
 * setNewIntent, shows or hides the check mark on every row, and each icon follows the item's
 * selected flag.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseChecklistVO;

/**
 * @描述 待采清单
 */
public class PurchaseChecklistNewAdapter extends BaseQuickAdapter<PurchaseChecklistVO, BaseViewHolder> {
    private boolean isOptions;

    public void setNewIntent(boolean isOptions){
        this.isOptions = isOptions;
        // Redraws all rows so every check mark shows or hides at once.
        notifyDataSetChanged();
    }
    public PurchaseChecklistNewAdapter() {
        super(R.layout.app_item_purchaser_checklist_order_adapter_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PurchaseChecklistVO item) {
        ImageView radioBtn = helper.getView(R.id.radioBtn);
        helper.setText(R.id.tv_title, item.getGoodsName());
        helper.setText(R.id.tv_apply_number_value, item.getQuantity());
        helper.setText(R.id.tv_purchaser_money_value, "￥" + item.getAmount());
        helper.setText(R.id.tv_purchaser_user_value, item.getCreateByName());
        helper.setText(R.id.tv_purchaser_due_time_value, item.getExpectTime());
        radioBtn.setVisibility(isOptions?View.VISIBLE:View.GONE);
        if (item.isSelected()) { // 如果item已选中
            radioBtn.setImageResource(R.mipmap.app_ic_agree_check); // 设置已选中图标
        } else { // 如果item未选中
            radioBtn.setImageResource(R.mipmap.app_ic_agree_uncheck); // 设置未选中图标
        }
        ((ConstraintLayout) helper.getView(R.id.layout_info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is looked up from the item at tap time, so it stays correct after rows
                // above have been removed.
                onItemClickListener.onItemInfoClick(getItemPosition(item),item);
            }
        });
        //删除
        TextView textView = helper.getView(R.id.btn_delete);
        // The delete button reports through onItemClick, which the activity turns into a delete
        // request.
        textView.setOnClickListener(v -> onItemClickListener.onItemClick(getItemPosition(item),item));
    }

    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, PurchaseChecklistVO purchaseChecklistVO);

        void onItemInfoClick(int position, PurchaseChecklistVO purchaseChecklistVO);
    }
}
