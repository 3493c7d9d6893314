/*
 * BaseQuickAdapter that inflates the given row layout for each string and writes that string into
 * the row's popup_follow_ios_item view.
 */
package com.brarerix.api_base.widget;

import androidx.annotation.Nullable;

import com.brarerix.api_base.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * One text row per item of FollowIosPopupWindow.
 */
public class FollowIosPopupWindowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FollowIosPopupWindowAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // The layout passed to the constructor must contain a text view with this id.
        holder.setText(R.id.popup_follow_ios_item, item);
    }
}
