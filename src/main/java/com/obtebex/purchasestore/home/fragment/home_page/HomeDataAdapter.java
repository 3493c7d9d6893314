/*
 * A single-layout BaseQuickAdapter over HomeDataBean items. Each row inflates app_item_home_data,
 * and convert fills it from one bean.
 */
package com.obtebex.purchasestore.home.fragment.home_page;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.HomeDataBean;

/**
 * Tiles of the workbench data briefing: icon, value with its unit, and name.
 */
public class HomeDataAdapter extends BaseQuickAdapter<HomeDataBean, BaseViewHolder> {
    public HomeDataAdapter() {
        super(R.layout.app_item_home_data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeDataBean item) {
        // The setters chain on the holder. getIcon must return a drawable resource id, because it
        // goes straight to setImageResource.
        holder.setImageResource(R.id.iv_icon, item.getIcon())
                .setText(R.id.tv_value, item.getValue())
                .setText(R.id.tv_unit, item.getUnit())
                .setText(R.id.tv_name, item.getName());
    }
}
