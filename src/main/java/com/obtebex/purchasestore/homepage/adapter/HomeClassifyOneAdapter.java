/*
 * Renders first-level category entries as text tabs through BaseQuickAdapter, which inflates
 * list_item_home_classify_one and calls convert for each item. The shown name is the form returned
 * by ConvertDataUtil.getIndustryShortName. The item's checked flag drives the look; the flag is
 * set outside this adapter and takes effect when the row is rebound.
 */
package com.obtebex.purchasestore.homepage.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.ConvertDataUtil;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;

public class HomeClassifyOneAdapter extends BaseQuickAdapter<HomePageCategoryOneAndTwoResponseDTO, BaseViewHolder> {
    
    public HomeClassifyOneAdapter() {
        super(R.layout.list_item_home_classify_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageCategoryOneAndTwoResponseDTO item) {
        // 显示行业缩写名称
        helper.setText(R.id.tv_name, ConvertDataUtil.getIndustryShortName(item.getName()));
        
        // 选中状态设置：透明度、字体和选中标记随之改变
        TextView tvName = helper.getView(R.id.tv_name);
        // Both branches set alpha, typeface and marker visibility, so a recycled row never keeps
        // the previous item's state.
        if (item.isChecked()) {
            tvName.setAlpha(1.0f); // 选中：100%透明度
            tvName.setTypeface(Typeface.create("sans-serif-bold", Typeface.BOLD));
            helper.setVisible(R.id.iv_select, true);
        } else {
            tvName.setAlpha(0.8f); // 非选中：80%透明度
            tvName.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            helper.setVisible(R.id.iv_select, false);
        }
    }

}
