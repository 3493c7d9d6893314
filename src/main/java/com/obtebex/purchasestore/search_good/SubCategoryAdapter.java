/*
 * Binds category items into list_item_search_good_sub_category rows through BaseQuickAdapter,
 * setting each item's name and icon. Items of the checked-capable type also get a highlighted or
 * plain background and text colour.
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
import com.obtebex.purchasestore.homepage.bean.IHomeCategory;

public class SubCategoryAdapter extends BaseQuickAdapter<IHomeCategory, BaseViewHolder> {

    public SubCategoryAdapter() {
        super(R.layout.list_item_search_good_sub_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, IHomeCategory item) {
        SimpleDraweeView sdvLogo = (SimpleDraweeView) helper.getView(R.id.iv_logo);

        helper.setText(R.id.tv_name, item.getName());

        // Icon checks run in order. A non-empty image URL is passed through
        // HomePageUtil.autoFixImgUrl and loaded with Fresco. Otherwise the id "more_category" gets
        // the more icon, and anything else gets the default logo. For example, an item with no URL
        // and id "more_category" shows ic_home_item_more.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            FrescoUtil.loadImage(sdvLogo, HomePageUtil.autoFixImgUrl(item.getImageUrl()));
        } else if ("more_category".equals(item.getId())) {
            sdvLogo.setImageResource(R.mipmap.ic_home_item_more);
        } else {
            sdvLogo.setImageResource(R.drawable.vector_default_logo);
        }

        // Only HomePageCategoryOneAndTwoResponseDTO exposes isChecked, so other IHomeCategory
        // types get no background or text colour set here.
        if (item instanceof HomePageCategoryOneAndTwoResponseDTO) {
            if (((HomePageCategoryOneAndTwoResponseDTO) item).isChecked()) {
                helper.setBackgroundResource(R.id.root_layout, R.drawable.shape_search_good_sub_category_select_bg);
                helper.setTextColorRes(R.id.tv_name, R.color.color_166BFF);
            } else {
                helper.setBackgroundResource(R.id.root_layout, R.drawable.shape_search_good_sub_category_bg);
                helper.setTextColorRes(R.id.tv_name, R.color.black);
            }
        }
    }
}
