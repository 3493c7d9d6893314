package com.obtebex.purchasestore.homepage.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.homepage.bean.IHomeCategory;

public class HomeZoneAreaAdapter extends BaseQuickAdapter<IHomeCategory, BaseViewHolder> {
    
    public HomeZoneAreaAdapter() {
        super(R.layout.list_item_home_category_level_two_industry);
    }

    @Override
    protected void convert(BaseViewHolder helper, IHomeCategory item) {
        SimpleDraweeView ivLogo = (SimpleDraweeView) helper.getView(R.id.iv_logo);
        helper.setText(R.id.tv_name, item.getName());
        
        // 设置 logo，优先使用图片URL，其次使用默认图片
        if (!TextUtils.isEmpty(item.getImageUrl()) && item.getImageUrl().startsWith("http")) {
            // A non-empty URL that does not start with "http", such as a relative path, skips this
            // branch and falls through to the id and code checks.
            FrescoUtil.loadImage(ivLogo, HomePageUtil.autoFixImgUrl(item.getImageUrl()));
        } else if ("more_category".equals(item.getId())) {
            // "更多分类"使用特殊图标
            ivLogo.setImageResource(R.mipmap.icon_industry_more);
        } else if (item instanceof HomePageCategoryOneAndTwoResponseDTO) {
            // Only this DTO type is checked for a code. Other IHomeCategory implementations
            // without a usable URL or the "more_category" id get the default logo.
            HomePageCategoryOneAndTwoResponseDTO categoryDTO = (HomePageCategoryOneAndTwoResponseDTO) item;
            // Each comparison calls equals on the string literal, so a null code does not throw
            // and ends in the default branch.
            String code = categoryDTO.getCode();
            // 根据行业CODE设置对应的图标资源
            if ("1".equals(code)) {
                // 能源环保 energyEnvironmentalProtection
                ivLogo.setImageResource(R.mipmap.ic_industry_energy);
            } else if ("2".equals(code)) {
                // 酒店 hotel
                ivLogo.setImageResource(R.mipmap.ic_hotel);
            } else if ("3".equals(code)) {
                // 互联网 internet
                ivLogo.setImageResource(R.mipmap.ic_internet);
            } else if ("4".equals(code)) {
                // 机械制造 machineryManufacture
                ivLogo.setImageResource(R.mipmap.ic_machine);
            } else if ("5".equals(code)) {
                // 金融 financial
                ivLogo.setImageResource(R.mipmap.ic_finance);
            } else if ("6".equals(code)) {
                // 教育 education
                ivLogo.setImageResource(R.mipmap.ic_education);
            } else if ("7".equals(code)) {
                // 园林 garden
                ivLogo.setImageResource(R.mipmap.ic_gardens);
            } else if ("8".equals(code)) {
                // 常备 common
                ivLogo.setImageResource(R.mipmap.ic_common);
            } else {
                // 未知行业或其它情况，使用默认图标
                ivLogo.setImageResource(R.drawable.vector_default_logo);
            }
        } else {
            // Reached by items of other IHomeCategory types, so every row still gets an image.
            ivLogo.setImageResource(R.drawable.vector_default_logo);
        }
    }

    public String getLocalPath(String path) {
        String imagePath = "";
        if(path.contains("mipmap")){
            imagePath =  "res://mipmap/" + path;
        }else {
            imagePath =  "res://drawable/" + path;
        }
        return imagePath;
    }
}
