/*
 * Loads each image URL into a grid cell's ImageView with Glide, center-cropping the picture and
 * then rounding its corners. The approval adapter below uses it for both opinion images and
 * comment images.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

/**
 * 审批意见图片列表适配器
 */
public class ApprovalOpinionImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ApprovalOpinionImageAdapter() {
        super(R.layout.app_item_approval_opinion_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, String imageUrl) {
        ImageView imageView = holder.getView(R.id.iv_image);

        // 将dp转换为px
        float density = getContext().getResources().getDisplayMetrics().density;
        // Converts 4dp to pixels. For example, a density of 3.0 gives 12 px, and the int cast
        // drops any fraction.
        int cornerRadius = (int) (4 * density);

        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped square
        // rather than from the full picture.
        Glide.with(getContext())
                .load(imageUrl)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(cornerRadius)))
                .into(imageView);
    }
}
