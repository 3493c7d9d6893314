/*
 * Lists classification names and highlights one row by setting its TextView's selected state,
 * which the layout can style. Changing the selection redraws only the old row and the new row
 * instead of the whole list.
 */
package com.obtebex.purchasestore.search_good;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;

import java.util.List;

public class SearchGoodClassAdapter extends BaseQuickAdapter<HomeClassBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition = 0; //选中item的position

    public SearchGoodClassAdapter(Context context, List<HomeClassBean> data) {
        super(R.layout.item_search_good_class, data);
        this.mContext = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        int mSelectedPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Nothing is redrawn when the position does not change. Moving from 0 to 3 rebinds rows 0
        // and 3 and nothing else.
        if (mSelectedPosition != selectedPosition) {
            notifyItemChanged(mSelectedPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeClassBean item) {
        TextView tv = baseViewHolder.getView(R.id.tv);
        tv.setText(item.getName());
        // The selected state is checked again on every bind, so a reused view takes the correct
        // state for its new position.
        tv.setSelected(baseViewHolder.getAdapterPosition() == selectedPosition);
    }
}
