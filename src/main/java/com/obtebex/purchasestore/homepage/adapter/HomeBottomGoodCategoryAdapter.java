/*
 * Binds category entries showing a name and a sub-name, and styles them by each model's checked
 * flag. A checked entry gets the text colour for the name, white sub-name text and a selected
 * background shape, while an unchecked one gets grey texts on a transparent background.
 */
package com.obtebex.purchasestore.homepage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.CommonTypeModel;

public class HomeBottomGoodCategoryAdapter extends BaseQuickAdapter<CommonTypeModel, BaseViewHolder> {

  public HomeBottomGoodCategoryAdapter() {
    super(R.layout.list_item_home_bottom_good_category);
  }

  @Override
  protected void convert(BaseViewHolder helper, CommonTypeModel item) {
    helper.setText(R.id.tv_name, item.getName());
    helper.setText(R.id.tv_sub_name, item.getSubName());
    // Both branches set the same three properties, so a recycled row never keeps styling from its
    // previous item.
    if (item.isChecked()) {
      helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.text));
      helper.setTextColor(R.id.tv_sub_name, getContext().getResources().getColor(R.color.white));
      helper.setBackgroundResource(R.id.tv_sub_name, R.drawable.shape_bg_home_bottom_good_category_selected);
    } else {
      helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.color4E5969));
      helper.setTextColor(R.id.tv_sub_name, getContext().getResources().getColor(R.color.color_86909c));
      helper.setBackgroundColor(R.id.tv_sub_name, getContext().getResources().getColor(R.color.picture_color_transparent));
    }
  }
}
