/*
 * Shows second-level categories as a logo plus a name, bound by BaseQuickAdapter through convert.
 * The logo comes from the item's image URL after HomePageUtil.autoFixImgUrl. Without a URL, a
 * local icon is chosen by the item's id.
 */
package com.obtebex.purchasestore.homepage.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.homepage.bean.IHomeCategory;

public class HomeClassifyTwoAdapter extends BaseQuickAdapter<IHomeCategory, BaseViewHolder> {
    
    public HomeClassifyTwoAdapter() {
        super(R.layout.list_item_home_category_level_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, IHomeCategory item) {
        SimpleDraweeView ivLogo = (SimpleDraweeView) helper.getView(R.id.iv_logo);
        helper.setText(R.id.tv_name, item.getName());
        
        // 设置 logo，优先使用图片URL，其次使用默认图片
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            // Any non-empty URL is loaded, whatever its form; autoFixImgUrl adjusts it first.
            FrescoUtil.loadImage(ivLogo, HomePageUtil.autoFixImgUrl(item.getImageUrl()));
        } else if ("more_category".equals(item.getId())) {
            // "更多分类"使用特殊图标
            ivLogo.setImageResource(R.mipmap.ic_home_item_more);
        } else {
            // An item with no URL and an id other than "more_category" shows the default logo, so
            // every row gets an image.
            ivLogo.setImageResource(R.drawable.vector_default_logo);
        }
    }

}
