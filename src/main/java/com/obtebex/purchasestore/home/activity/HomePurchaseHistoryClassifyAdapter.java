/*
 * Binds each category entry to a list row, showing its name and styling it by its checked flag:
 * checked entries get the color_166BFF color resource and a bold face, and unchecked ones get
 * black and a normal face. The context given to the constructor is used to resolve those colors.
 */
package com.obtebex.purchasestore.home.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;

import java.util.List;

public class HomePurchaseHistoryClassifyAdapter extends BaseQuickAdapter<HomePageCategoryOneAndTwoResponseDTO, BaseViewHolder> {
    Context context;
    public HomePurchaseHistoryClassifyAdapter(Context context, List<HomePageCategoryOneAndTwoResponseDTO> data) {
        super(R.layout.item_home_purchase_history_classify, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageCategoryOneAndTwoResponseDTO item) {
        TextView title = helper.getView(R.id.tv_classify_title);
        title.setText(item.getName());
        // Both faces are built on every bind so either branch can restyle a recycled row; setting
        // both color and face in each branch keeps a reused view from keeping the previous item's
        // highlight.
        Typeface boldTypeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        if (item.isChecked()){
            title.setTextColor(context.getResources().getColor(R.color.color_166BFF));
            title.setTypeface(boldTypeface);

        } else {
            title.setTextColor(context.getResources().getColor(R.color.black));
            title.setTypeface(defaultTypeface);

        }
    }
}
