/*
 * Binds one purchaser-application record to each row: its title, the total money after a yen sign,
 * the end and delivery times, a purchase-mode label, a circular avatar and a status badge. The
 * mode code becomes a label, and inquiry purchases get the quotation type appended in full-width
 * brackets. The badge is first made visible and then styled from the status code, or hidden when
 * the code is outside 0 to 12.
 */
package com.obtebex.purchasestore.home_menu.purchaser_apply.list;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.purchaser_apply.model.result.PurchaserApplyListVO;

/**
 * Inflates app_item_purchaser_apply_adapter for each holder; convert then fills it for each item.
 */
public class PurchaserApplyAdapter extends BaseQuickAdapter<PurchaserApplyListVO, BaseViewHolder> {

    public PurchaserApplyAdapter() {
        super(R.layout.app_item_purchaser_apply_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaserApplyListVO item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_money, "¥" + item.getTotalMoney());
        helper.setText(R.id.tv_end_time, item.getEndTime());
        helper.setText(R.id.tv_due_time_value,item.getDeliverDateTime());

        // 采购模式：0 询价采购 1 商城采购 2 竞价采购
        String model;
        // Any code other than 0, 1 or 2 falls back to "--", which then takes the plain branch
        // below. For example, model 5 shows just "--".
        if (item.getModel() == 0) {
            model = "询价采购";
        } else if (item.getModel() == 1) {
            model = "商城采购";
        } else if (item.getModel() == 2) {
            model = "竞价采购";
        } else {
            model = "--";
        }
        // The check compares the label string, so it is true exactly when getModel() returned 0.
        if ("询价采购".equals(model)){
            /*报价类型： 0代表整单报价   1代表分单报价*/
            String model1;
            // Only the string "0" means whole-order quoting; any other value, null included, is
            // treated as split quoting. For example, model 0 with quotationType "0" shows
            // 询价采购（整单报价）, and with "1" it shows 询价采购（分单报价）.
            if ("0".equals(item.getQuotationType())){
                model1 = "整单报价";

            } else {
                model1 = "分单报价";
            }
            //采购类型
            helper.setText(R.id.tv_purchaser_type_value, model + "（" + model1 + "）");
        } else {
            //采购类型
            helper.setText(R.id.tv_purchaser_type_value, model);
        }

        // The avatar comes from getUserAvatar, and Glide crops it to a circle before setting it
        // into iv_header.
        Glide.with(helper.itemView.getContext())
                .load(item.getUserAvatar())
                .circleCrop()
                .into((ImageView) helper.getView(R.id.iv_header));
        //状态 0待提交 1待审批 2已拒绝 3已撤销 4待报价 5报价结束 6二轮待报价 7二轮报价结束 8三轮待报价 9三轮报价结束 10部分成单 11生成订单 12已撤销
        helper.setGone(R.id.tv_state, false);
        // Holders are recycled, so the badge is made visible just above, before any branch runs.
        // Without that, a row that once hid the badge for an unknown code would keep it hidden
        // when rebound to a known one.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_state, "待提交")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorPrimary))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.tv_state, "待审批")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.tv_state, "已拒绝")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
        } else if (item.getStatus() == 3) {
            // Codes 3 and 12 both show 已撤销 with the same colour and background, so the two cannot
            // be told apart in the list.
            helper.setText(R.id.tv_state, "已撤销")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else if (item.getStatus() == 4) {
            // Waiting-for-quote codes 4, 6 and 8 share the orange style, and quote-ended codes 5,
            // 7 and 9 share the grey one. Only the round prefix in the label differs.
            helper.setText(R.id.tv_state, "待报价")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 5) {
            helper.setText(R.id.tv_state, "报价结束")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color4E5969))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else if (item.getStatus() == 6) {
            helper.setText(R.id.tv_state, "二轮待报价")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 7) {
            helper.setText(R.id.tv_state, "二轮报价结束")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color4E5969))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else if (item.getStatus() == 8) {
            helper.setText(R.id.tv_state, "三轮待报价")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 9) {
            helper.setText(R.id.tv_state, "三轮报价结束")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color4E5969))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else if (item.getStatus() == 10) {
            // Codes 10 and 11 use the same green colour and background and differ only in their
            // labels.
            helper.setText(R.id.tv_state, "部分成单")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
        } else if (item.getStatus() == 11) {
            helper.setText(R.id.tv_state, "生成订单")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
        }else if (item.getStatus() == 12) {
            helper.setText(R.id.tv_state, "已撤销")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else {
            // Any status outside 0 to 12, such as 13 or a negative code, hides the badge rather
            // than leaving the text from a recycled row.
            helper.setGone(R.id.tv_state, true);
        }
    }
}
