/*
 * Draws the left category list, making the selected row larger and bold and giving its two
 * neighbours matching background shapes. The selection is only an index, and setSelectedNum does
 * not redraw, so callers notify the adapter afterwards.
 */
package com.obtebex.purchasestore.classification.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;

public class ClassificationLeftAdapter extends BaseQuickAdapter<HomeClassBean, BaseViewHolder> {

    private int selectedNum = 0;

    public ClassificationLeftAdapter() {
        super(R.layout.app_item_class_fragment_left);
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeClassBean item) {
        TextView tv = helper.findView(R.id.tv_name);
        ConstraintLayout cl = helper.findView(R.id.cl_item);
        tv.setText(item.getName());

        // The defaults are reset on every bind because a reused view may still carry the selected
        // style.
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_86909c));
        tv.setTextSize(15);
        tv.setTypeface(null, Typeface.NORMAL);
        if ( selectedNum == getItemPosition(item) ) {
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2129));
            tv.setTextSize(17);
            tv.setTypeface(null, Typeface.BOLD);
            cl.setBackgroundResource(R.drawable.app_shape_class_selected);
        } else if ( selectedNum == getItemPosition(item) - 1 ) {
            cl.setBackgroundResource(R.drawable.app_shape_class_selected_top);
        } else if ( selectedNum == getItemPosition(item) + 1 ) {
            cl.setBackgroundResource(R.drawable.app_shape_class_selected_bottom);
        } else {
            cl.setBackgroundResource(R.color.colorf2f3f5);
        }
    }
}
