/*
 * Renders filter options as text chips whose text color and background drawable follow each
 * option's checked flag.
 */
package com.brarerix.api_base.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.model.TypeModel;

public class BaseFilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

    public BaseFilterAdapter() {
        super(R.layout.base_item_filter_base);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        helper.setText(R.id.tv_name, item.getName());
        // Checked options get the accent color and their own background, others the plain text
        // color and a different one; both branches set both properties so recycled chips never
        // keep an earlier look.
        if (item.isChecked()) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(),R.color.colorAccent));
            helper.setBackgroundResource(R.id.tv_name,R.drawable.base_shape_bg_e8f3ff_radius_4);
        } else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(),R.color.text));
            helper.setBackgroundResource(R.id.tv_name,R.drawable.base_shape_bg_f2f3f5_radius_4);
        }
    }

}
