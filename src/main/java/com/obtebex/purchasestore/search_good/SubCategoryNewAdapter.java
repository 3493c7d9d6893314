/*
 * Binds category items the same way as SubCategoryAdapter, but into the
 * list_item_home_category_level_three layout and with one extra icon case for items named 更多.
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

public class SubCategoryNewAdapter extends BaseQuickAdapter<IHomeCategory, BaseViewHolder> {

    public SubCategoryNewAdapter() {
        super(R.layout.list_item_home_category_level_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, IHomeCategory item) {
        SimpleDraweeView sdvLogo = (SimpleDraweeView) helper.getView(R.id.iv_logo);

        helper.setText(R.id.tv_name, item.getName());
        // The first matching check wins. An item with no image URL, id "more_category" and name 更多
        // still gets ic_home_item_more. One with another id and the name 更多 gets
        // app_ic_open_version_33. TextUtils.equals tolerates null, so a null name falls through to
        // the default logo.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            FrescoUtil.loadImage(sdvLogo, HomePageUtil.autoFixImgUrl(item.getImageUrl()));
        } else if ("more_category".equals(item.getId())) {
            sdvLogo.setImageResource(R.mipmap.ic_home_item_more);
        } else if (TextUtils.equals("更多",item.getName())) {
            sdvLogo.setImageResource(R.mipmap.app_ic_open_version_33);
        } else {
            sdvLogo.setImageResource(R.drawable.vector_default_logo);
        }

        // Checked styling applies only to HomePageCategoryOneAndTwoResponseDTO items and uses the
        // same selected and unselected drawables and colours as SubCategoryAdapter.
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
