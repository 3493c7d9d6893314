/*
 * Renders the top list of child categories above the groups. The item at selectedNum gets the
 * selected text color and background, and every other item gets the plain ones.
 */
package com.obtebex.purchasestore.classification.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;

public class ClassificationRightTopAdapter extends BaseQuickAdapter<HomeClassBean, BaseViewHolder> {

    private int selectedNum = 0;

    public ClassificationRightTopAdapter() {
        super(R.layout.app_item_class_fragment_right_top);
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    /**
     * Unlike the left adapter, this setter redraws at once, so callers need no separate notify.
     * The fragment relies on this after a top-item tap and in setRightTopData.
     */
    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeClassBean item) {
        TextView tv = helper.findView(R.id.tv_name);
        ConstraintLayout cl = helper.findView(R.id.cl_item);
        tv.setText(item.getName());
        // getItemPosition finds the item's index in the adapter data, which is then compared with
        // the selection.
        if ( selectedNum == getItemPosition(item) ) {
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color165DFF));
            cl.setBackgroundResource(R.drawable.base_shape_bg_e8f3ff_radius_4);
        } else {
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_303133));
            cl.setBackgroundResource(R.drawable.base_shape_bg_f7f8fa_radius_4);
        }
    }
}
