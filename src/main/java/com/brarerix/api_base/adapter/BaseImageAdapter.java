/*
 * Shows images loaded with Fresco from each model's path, giving every image the same bottom
 * margin given in dp.
 */
package com.brarerix.api_base.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaseImageAdapter extends BaseQuickAdapter<BaseFileModel, BaseViewHolder> {

    /**
     * Gap in dp under each image; 8 unless the second constructor sets it.
     */
    private float margin = 8f;

    public BaseImageAdapter() {
        super(R.layout.base_item_image);
    }

    public BaseImageAdapter(float margin) {
        super(R.layout.base_item_image);
        this.margin = margin;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseFileModel item) {
        SimpleDraweeView ivImage = helper.getView(R.id.image_view);
        FrescoUtil.loadImage(ivImage, item.getAbsolutePath());
        // The cast needs the image view's parent in the item layout to be a LinearLayout; the
        // margin is converted from dp to pixels and reapplied on every bind.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dpToPx(getContext(), margin);
        ivImage.setLayoutParams(layoutParams);
    }
}
