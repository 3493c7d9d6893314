/*
 * Shows the trail of org nodes the user has opened, one row per OrgNodeBean in the adapter's data
 * list. How each row looks depends on its position. The first row shows the logo and its own text
 * color, and later rows hide the logo and use a second color. Every row except the last shows a
 * trailing arrow.
 */
package com.obtebex.purchasestore.shopping_cart.select_personnel.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.shopping_cart.select_personnel.bean.OrgNodeBean;

public class BreadcrumbAdapter extends BaseQuickAdapter<OrgNodeBean, BaseViewHolder> {
    public BreadcrumbAdapter() {
        super(R.layout.item_personnel_breadcrumb);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgNodeBean item) {
        helper.setText(R.id.tv_name, item.getName());
        boolean isLast = false;
        // The last row is found by comparing against the current data size. For example, with 3
        // crumbs only position 2 counts as last and hides its arrow.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            isLast = true;
        }
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        TextView tvName = helper.getView(R.id.tv_name);
        // Position 0 is the root crumb, so it alone gets the logo.
        if (helper.getLayoutPosition() == 0){
            ivLogo.setVisibility(View.VISIBLE);
            tvName.setTextColor(Color.parseColor("#1D2129"));
        }else {
            ivLogo.setVisibility(View.GONE);
            tvName.setTextColor(Color.parseColor("#165DFF"));
        }
        // The last breadcrumb has no trailing arrow
        if (isLast) {
            helper.setGone(R.id.iv_arrow, true);
        } else {
            helper.setGone(R.id.iv_arrow, false);
        }
    }
}
