/*
 * Binds zone class entries to a one-TextView row, styling the selected entry at 18sp, bold, in
 * R.color.text and the rest at 16sp, not bold, in color666.
 */
package com.obtebex.purchasestore.homepage;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;

import java.util.List;

public class ProductZoneClassAdapter extends BaseQuickAdapter<HomeClassBean, BaseViewHolder> {
    /**
     * Used to look up the two text colors in convert.
     */
    Context context;

    public ProductZoneClassAdapter(Context context, List<HomeClassBean> data) {
        super(R.layout.item_product_zone_class, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeClassBean data) {
        TextView tv = (TextView) holder.getView(R.id.tv);
        tv.setText(data.getName());
        // Fake bold is set on the view's own Paint, so unselected rows must reset it or recycled
        // views keep it.
        Paint paint = tv.getPaint();
        if (data.isSelected()) {
            tv.setTextColor(context.getResources().getColor(R.color.text));
            tv.setTextSize(18f);
            paint.setFakeBoldText(true);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.color666));
            tv.setTextSize(16f);
            paint.setFakeBoldText(false);
        }

    }
}
