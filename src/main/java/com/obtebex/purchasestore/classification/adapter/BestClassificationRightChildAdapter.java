/*
 * Binds one brand cell: the brand name as text and the logo loaded through Glide. The gray rounded
 * shape is shown when the logo fails to load or its address is null.
 */
package com.obtebex.purchasestore.classification.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.classification.bean.ClassRightBean;

public class BestClassificationRightChildAdapter extends BaseQuickAdapter<ClassRightBean, BaseViewHolder> {

    public BestClassificationRightChildAdapter() {
        super(R.layout.app_item_best_class_fragment_right_child);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassRightBean item) {
        helper.setText(R.id.tv_name, item.getBrandName());
        ImageView ivImg = helper.findView(R.id.iv_img);
        Glide.with(getContext()).load(item.getBrandLogo())
                .error(R.drawable.base_shape_bg_f7f8fa_radius_4)
                .fallback(R.drawable.base_shape_bg_f7f8fa_radius_4)
                .into(ivImg);
        // Marking the holder non-recyclable keeps RecyclerView from reusing this cell's views for
        // another position.
        helper.setIsRecyclable(false);
    }
}
