/*
 * Binds category items into grid cells that show a name and a logo. The cell shows the remote
 * image when the item has an image URL; otherwise it shows a "more" icon for the item whose id is
 * more_category, and a default logo for every other item.
 */
package com.obtebex.purchasestore.search_good;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;

public class ModuleAdapter extends BaseQuickAdapter<HomePageCategoryOneAndTwoResponseDTO, BaseViewHolder> {
    public ModuleAdapter() {
        super(R.layout.list_item_home_category_level_more);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomePageCategoryOneAndTwoResponseDTO item) {
        SimpleDraweeView simpleDraweeView = baseViewHolder.getView(R.id.iv_logo);
        baseViewHolder.setText(R.id.tv_name, item.getName());
        // The image URL is checked first, so a more_category item that also has a URL shows its
        // remote image. Every branch sets an image, so a reused cell never keeps the previous
        // item's logo.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            FrescoUtil.loadImage(simpleDraweeView, HomePageUtil.autoFixImgUrl(item.getImageUrl()));
        } else if ("more_category".equals(item.getId())) {
            simpleDraweeView.setImageResource(R.mipmap.ic_home_item_more);
        } else {
            simpleDraweeView.setImageResource(R.drawable.vector_default_logo);
        }
    }
}
