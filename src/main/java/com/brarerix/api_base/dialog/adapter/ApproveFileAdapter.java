/*
 * Binds AddImgFile items to one of two layouts according to their itemType, and loads images
 * through FrescoUtil. The add tile and the delete icon are registered for child clicks.
 */
package com.brarerix.api_base.dialog.adapter;

import com.brarerix.api_base.R;
import com.brarerix.api_base.common.AddImgFile;
import com.brarerix.api_base.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Image grid of BottomApproveDialog: type 0 is the add tile, type 1 an uploaded image with a delete icon.
 */
public class ApproveFileAdapter extends BaseMultiItemQuickAdapter<AddImgFile, BaseViewHolder> {

    public ApproveFileAdapter() {
        addItemType(0, R.layout.base_item_approve_add_file);
        addItemType(1, R.layout.base_item_approve_file);
        // Clicks on these ids go to whatever child-click listener is set on the adapter; this
        // class itself adds and removes no items.
        addChildClickViewIds(R.id.cl_add_file, R.id.iv_delete_files);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddImgFile item) {
        // Only type 1 needs binding; the add tile's layout has nothing to fill in.
        if (holder.getItemViewType() == 1) {
            FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_file_image), item.getAbsolutePath());
        }
    }
}
