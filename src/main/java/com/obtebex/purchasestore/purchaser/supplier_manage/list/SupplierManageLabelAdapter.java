/*
 * Shows each string label of a supplier entry as a colored tag. The label text goes into tv_name,
 * and its exact value picks one of five text color and background pairs. Any label that matches
 * none of the listed values gets the blue pair.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.list;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

public class SupplierManageLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SupplierManageLabelAdapter() {
        super(R.layout.app_item_supplier_manage_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        // The match is exact through TextUtils.equals, so a label with extra spaces or different
        // wording is not matched. A null item matches nothing and also lands in the final branch.
        if (TextUtils.equals("已同意", item)) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.color52C41A));
            helper.setBackgroundResource(R.id.tv_name, R.drawable.base_shape_bg_e8ffea_radius_2);
        } else if (TextUtils.equals("彼此添加", item) || TextUtils.equals("待审批", item)) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.colorFF9900));
            helper.setBackgroundResource(R.id.tv_name, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (TextUtils.equals("已拒绝", item) || TextUtils.equals("历史供应商", item)) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            helper.setBackgroundResource(R.id.tv_name, R.drawable.base_shape_bg_ffece8_radius_2);
        } else if (TextUtils.equals("已取消", item)) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.color86909C));
            helper.setBackgroundResource(R.id.tv_name, R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.color165DFF));
            helper.setBackgroundResource(R.id.tv_name, R.drawable.base_shape_bg_e5f1ff_radius_2);
        }
    }

}
