/*
 * Binds category tabs from HomePageCategoryOneAndTwoResponseDTO items using each item's title
 * rather than its name. The tab uses the highlight color when the item is checked and the normal
 * text color otherwise.
 */
package com.obtebex.purchasestore.homepage;

import android.os.Build;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;

public class ActivitySubsidiesClassification3Adapter extends BaseQuickAdapter<HomePageCategoryOneAndTwoResponseDTO, BaseViewHolder> {
    public ActivitySubsidiesClassification3Adapter() {
        super(R.layout.list_item_activity_sub_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageCategoryOneAndTwoResponseDTO item) {
        helper.setText(R.id.tv_name, item.getTitle());
        TextView tvOne = helper.getView(R.id.tv_name);
        // Context.getColor needs API 23, so on older devices neither branch changes the color. The
        // view then keeps whatever color it had, including one left over from a recycled row.
        if (item.isChecked()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvOne.setTextColor(getContext().getColor(R.color.color166BFF));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvOne.setTextColor(getContext().getColor(R.color.text));
            }
        }
    }
}
