/*
 * Binds each purchase-process list item to a row of the app_item_purchaser_process_adapter layout.
 * convert fills the text fields, builds a procurement-type label from the model code and quotation
 * type, and loads the creator avatar as a circle. It then picks a status badge's text, text colour
 * and background from the status code. Unknown codes fall back to "--" for the type, and the badge
 * is hidden.
 */
package com.obtebex.purchasestore.home_menu.purchaser_process.list;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.purchaser_process.result.PurchaserProcessListVO;

/**
 * 列表适配器
 */
public class PurchaserProcessAdapter extends BaseQuickAdapter<PurchaserProcessListVO, BaseViewHolder> {

    /**
     * Hands the row layout to BaseQuickAdapter, which inflates it for each view holder and calls
     * convert for each item it binds.
     */
    public PurchaserProcessAdapter() {
        super(R.layout.app_item_purchaser_process_adapter);

    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaserProcessListVO item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The amount is shown exactly as getTotalMoney returns it, with only a ¥ prefix and no
        // number formatting.
        helper.setText(R.id.tv_money, "¥" + item.getTotalMoney());
        helper.setText(R.id.tv_end_time_value, item.getEndTime());
        helper.setText(R.id.tv_start_time_value, item.getDeliverDateTime());
        helper.setText(R.id.tv_name, item.getCreateName());
        helper.setText(R.id.tv_time, item.getApplyTime());
        // Maps the model code to a procurement type: 0 inquiry, 2 bidding, 5 competitive
        // negotiation, 6 tendering, and any other code the placeholder "--".
        String purchaserType;
        if (item.getModel() == 0) {
            purchaserType = "询价采购";
        } else if (item.getModel() == 2) {
            purchaserType = "竞价采购";
        } else if (item.getModel() == 5) {
            purchaserType = "竞争性谈判";
        } else if (item.getModel() == 6) {
            purchaserType = "招标采购";
        } else {
            purchaserType = "--";
        }
        // Only inquiry and competitive negotiation get a quotation-mode suffix. For example, model
        // 5 with quotationType "0" shows 竞争性谈判（整单报价）, while model 2 shows just 竞价采购.
        if (!"询价采购".equals(purchaserType) && !"竞争性谈判".equals(purchaserType)) {
            helper.setText(R.id.tv_purchaser_type_value, purchaserType);
        } else {
            // Any quotationType other than "0", including null, gives 分单报价. Calling equals on the
            // literal avoids a NullPointerException when the quotation type is null.
            helper.setText(R.id.tv_purchaser_type_value, purchaserType + "（" + ("0".equals(item.getQuotationType()) ? "整单报价" : "分单报价") + "）");
        }
        // Glide uses the row view's context to load the avatar, crops it to a circle and places it
        // into iv_header.
        Glide.with(helper.itemView.getContext()).load(item.getUserAvatar()).circleCrop().into((ImageView) helper.getView(R.id.iv_header));

        // Recycled rows can arrive with the badge hidden by an earlier item whose status was
        // unknown, so the badge is made visible again before a branch sets it.
        helper.setVisible(R.id.tv_state, true);
        // Each known status sets text, colour and background together. Orange on fff7e8 covers
        // codes 1, 4, 6, 8 and 14 to 20. Green on e8ffea covers 10, 11, 21 and 22. Grey tones on
        // f2f3f5 cover 3, 5, 7, 9, 12 and 23. Code 2 gets red on ffece8, and code 0 the primary
        // colour on e8f3ff.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_state, "待提交")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorPrimary)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.tv_state, "待审批")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.tv_state, "已拒绝")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.tv_state, "已取消")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else if (item.getStatus() == 4) {
            helper.setText(R.id.tv_state, "待报价")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 5) {
            helper.setText(R.id.tv_state, "报价结束")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color4E5969)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else if (item.getStatus() == 6) {
            helper.setText(R.id.tv_state, "二轮待报价")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 7) {
            helper.setText(R.id.tv_state, "二轮报价结束")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color4E5969)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else if (item.getStatus() == 8) {
            helper.setText(R.id.tv_state, "三轮待报价")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 14) {
            helper.setText(R.id.tv_state, "报价中")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 15) {
            helper.setText(R.id.tv_state, "二轮报价中")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 16) {
            helper.setText(R.id.tv_state, "三轮报价中")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 17) {
            helper.setText(R.id.tv_state, "资质预审")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 9) {
            helper.setText(R.id.tv_state, "三轮报价结束")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color4E5969)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else if (item.getStatus() == 10) {
            helper.setText(R.id.tv_state, "部分成单")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
        } else if (item.getStatus() == 11) {
            helper.setText(R.id.tv_state, "生成订单")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
        } else if (item.getStatus() == 12) {
            helper.setText(R.id.tv_state, "已撤销")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else if (item.getStatus() == 18) {
            helper.setText(R.id.tv_state, "待开标")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 19) {
            helper.setText(R.id.tv_state, "评标中")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 20) {
            helper.setText(R.id.tv_state, "候选人待确认")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 21) {
            helper.setText(R.id.tv_state, "候选人已公示")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
        } else if (item.getStatus() == 22) {
            helper.setText(R.id.tv_state, "中标结果公示")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
        } else if (item.getStatus() == 23) {
            helper.setText(R.id.tv_state, "已流标")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color86909C)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else {
            // Statuses with no branch, such as 13, hide the badge instead of showing stale text
            // from a recycled row.
            helper.setGone(R.id.tv_state, true);
        }
    }
}
