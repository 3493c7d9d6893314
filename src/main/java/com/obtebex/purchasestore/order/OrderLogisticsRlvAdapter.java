/*
 * Binds each tracking entry as one row of a vertical timeline, showing its time and text. The
 * row's position decides how it looks: only the first row shows the top placeholder and the
 * highlighted icon, and the last row hides the connecting line below its icon.
 */
package com.obtebex.purchasestore.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.bean.LogisticsContentBean;

/**
 * 物流 rlv
 */
public class OrderLogisticsRlvAdapter extends BaseQuickAdapter<LogisticsContentBean, BaseViewHolder> {

    public OrderLogisticsRlvAdapter() {
        super(R.layout.app_order_logistics_rlv_item_layout);
     }


    @Override
    protected void convert(BaseViewHolder holder, LogisticsContentBean data) {
        View placeholder = holder.getView(R.id.placeholder);
        ImageView image = holder.getView(R.id.image);
        View view_line = holder.getView(R.id.view_line);
        TextView time = holder.getView(R.id.time);
        TextView content = holder.getView(R.id.content);
        // For three entries, row 0 gets the placeholder and the drop icon with its line, row 1
        // gets the plain icon with its line, and row 2 gets the plain icon with the line hidden.
        int position = holder.getAdapterPosition();

        placeholder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        image.setImageResource(position == 0 ? R.drawable.app_ic_logistics_drop : R.drawable.app_ic_logistics_not_drop);
        // Compared with getItemCount, so the line is rechecked every time a row is rebound.
        view_line.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        time.setText(data.getTime());
        content.setText(data.getContent());
    }
}
