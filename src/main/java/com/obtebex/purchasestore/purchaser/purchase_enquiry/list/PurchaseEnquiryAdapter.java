/*
 * Binds each PurchaseEnquiryListVO to one row of the list layout: title, total money prefixed with
 * ¥, end time, item count, creator name, apply time and a circular avatar loaded by Glide. A state
 * badge is styled from the item status and is hidden for any status other than 4 or 5.
 */
package com.obtebex.purchasestore.purchaser.purchase_enquiry.list;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_enquiry.model.result.PurchaseEnquiryListVO;

public class PurchaseEnquiryAdapter extends BaseQuickAdapter<PurchaseEnquiryListVO, BaseViewHolder> {

    public PurchaseEnquiryAdapter() {
        super(R.layout.app_item_purchase_enquiry_adapter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, PurchaseEnquiryListVO item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_money, "¥" + item.getTotalMoney());
        helper.setText(R.id.tv_end_time, item.getEndTime());
        // Appending an empty string turns the count into a String before it is set as the text.
        helper.setText(R.id.tv_num, item.getTotalNum() + "");
        helper.setText(R.id.tv_name, item.getCreateName());
        helper.setText(R.id.tv_time, BaseUtils.getText(item.getApplyTime()));

        Glide.with(helper.itemView.getContext())
                .load(item.getUserAvatar())
                .circleCrop()
                .into((ImageView) helper.getView(R.id.iv_header));

        // Recycled views may have had the state hidden
        helper.setGone(R.id.tv_state, false);
        // Statuses 4 and 5 each set text, colour and background together; because rows are
        // recycled, every branch must set all three, or a row could keep another row's styling.
        if (item.getStatus() == 4) {
            helper.setText(R.id.tv_state, "咨询中")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(),R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 5) {
            helper.setText(R.id.tv_state, "咨询结束")
                    .setTextColor(R.id.tv_state,  ContextCompat.getColor(getContext(),R.color.color86909C))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f7f8fa_radius_2);
        } else {
            // Any other status hides the badge. Views are recycled, so the setGone(false) above
            // re-shows the badge for rows that need it.
            helper.setGone(R.id.tv_state, true);
        }
    }
}
