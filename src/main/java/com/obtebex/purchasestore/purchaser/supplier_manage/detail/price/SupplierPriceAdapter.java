/*
 * Binds each price record to a list row: title, end time and delivery time go straight into text
 * views, while two integer codes are turned into styled labels. The status code picks the state
 * label's text, text color and background. The model code picks the type label's text and color.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.price;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierPriceListVO;

public class SupplierPriceAdapter extends BaseQuickAdapter<SupplierPriceListVO, BaseViewHolder> {

    public SupplierPriceAdapter() {
        super(R.layout.app_item_supplier_price);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupplierPriceListVO vo) {
        holder.setText(R.id.tv_name, vo.getTitle())
                .setText(R.id.tv_end, vo.getEndTime())
                .setText(R.id.tv_pay, vo.getDeliverDateTime());
        // Statuses 0, 2 and 4 share one pending label in the accent color on a light-blue
        // background, and 1, 3 and 5 share one quoted label in green on a light-green background.
        // For example, 4 shows exactly the same text and style as 0.
        if (vo.getStatus() == 0 || vo.getStatus() == 2 || vo.getStatus() == 4) {
            holder.setText(R.id.tv_state, "待报价")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorAccent))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else if (vo.getStatus() == 1 || vo.getStatus() == 3 || vo.getStatus() == 5) {
            holder.setText(R.id.tv_state, "已报价")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
        } else if (vo.getStatus() == 6) {
            holder.setText(R.id.tv_state, "生成订单")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorAccent))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else if (vo.getStatus() == 7) {
            holder.setText(R.id.tv_state, "未成交")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorAccent))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else if (vo.getStatus() == 8) {
            holder.setText(R.id.tv_state, "已失效")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorAccent))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else {
            // Any status not matched above, such as 9 or a negative value, falls through to this
            // label with the accent style.
            holder.setText(R.id.tv_state, "放弃")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorAccent))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        }
        if (vo.getModel() == 0) {
            // Only model 0 reads the quote type: a quote type of 0 puts the whole-order text in
            // the parentheses, and any other value puts the split-order text there.
            holder.setText(R.id.tv_type, "询价采购（" + (vo.getQuotedType() == 0 ? "整单报价" : "分单报价") + "）")
                    .setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.colorFF9900));
        } else if (vo.getModel() == 1) {
            holder.setText(R.id.tv_type, "商城采购")
                    .setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.color722ED1));
        } else if (vo.getModel() == 2) {
            holder.setText(R.id.tv_type, "竞价采购")
                    .setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.color52C41A));
        } else if (vo.getModel() == 3) {
            holder.setText(R.id.tv_type, "咨询采购")
                    .setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.color52C41A));
        } else {
            // Every model value other than 0 to 3 lands here; models 2 and 3 and this fallback all
            // use the same green color.
            holder.setText(R.id.tv_type, "指定供应商")
                    .setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.color52C41A));
        }
    }
}
