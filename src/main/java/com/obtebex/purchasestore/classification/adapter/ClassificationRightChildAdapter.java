/*
 * Binds one child category cell in the right grid: its name and its image loaded through Glide.
 * The gray rounded shape is shown when the image fails to load or its address is null.
 */
package com.obtebex.purchasestore.classification.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;

public class ClassificationRightChildAdapter extends BaseQuickAdapter<HomeClassBean, BaseViewHolder> {

    public ClassificationRightChildAdapter() {
        super(R.layout.app_item_class_fragment_right_child);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeClassBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView ivImg = helper.findView(R.id.iv_img);
        Glide.with(getContext()).load(item.getImageUrl())
                .error(R.drawable.base_shape_bg_f7f8fa_radius_4)
                .fallback(R.drawable.base_shape_bg_f7f8fa_radius_4)
                .into(ivImg);
        // A non-recyclable holder keeps RecyclerView from rebinding this cell for another
        // position.
        helper.setIsRecyclable(false);
    }
}
