/*
 * Shows cloud warehouse goods as selectable rows with image, name, a price split into differently
 * sized parts, and a unit. The selection state is kept on the beans themselves. Tapping a row
 * flips that bean's selected flag, redraws the row and then calls OnItemClickListener, so the
 * listener sees the new state. selectAll, isAllSelected and getSelectedItems all read or write the
 * same flags across mDataList, which setData replaces and addData extends.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.CloudWarehouseGoodsBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Cloud Warehouse Selection
 * Binds based on app_item_select_cloud_warehouse_goods.xml
 */
public class SelectCloudWarehouseGoodsAdapter extends RecyclerView.Adapter<SelectCloudWarehouseGoodsAdapter.ViewHolder> {

    private List<CloudWarehouseGoodsBean> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    // Formatting tool
    private final DecimalFormat mPriceFormat = new DecimalFormat("0.00");

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_select_cloud_warehouse_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CloudWarehouseGoodsBean item = mDataList.get(position);

        // 1. Basic Info
        holder.tvName.setText(item.getSpuName());
        // Only the first row shows the top line. The else branch hides it again when a holder that
        // was used for position 0 is reused further down.
        if(position==0){
            holder.viewTopLine.setVisibility(View.VISIBLE);
        }else {
            holder.viewTopLine.setVisibility(View.GONE);
        }

        // The "0.00" pattern always writes two decimals, so a minimum price of 12.5 gives "12.50"
        // and the text "￥12.50". The decimal separator comes from the default locale.
        String primaryPriceStr = mPriceFormat.format(item.getMinPrice());
        SpannableString spannableString = new SpannableString("\uffe5" + primaryPriceStr);

        // dotIndex is measured in the number alone, so in the full text the dot sits at dotIndex +
        // 1 because of the leading sign. For "12.50", dotIndex is 2, which gives a 20sp span over
        // indices 1 to 3 ("12") and an 11sp span from 3 to 6 (".50").
        int dotIndex = primaryPriceStr.indexOf(".");

        // 1. 设置 "￥" 的大小 (索引0到1)
        spannableString.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // If the separator is not a dot, indexOf returns -1 and the whole number, decimals
        // included, gets the large size.
        if (dotIndex != -1) {
            // 2. 设置整数部分的大小 (索引1到 dotIndex+1)
            spannableString.setSpan(new AbsoluteSizeSpan(20, true), 1, dotIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 3. 设置小数部分的大小 (索引 dotIndex+1 到结尾)
            spannableString.setSpan(new AbsoluteSizeSpan(11, true), dotIndex + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // 如果没有小数点，整数部分也要通过Span变大
            spannableString.setSpan(new AbsoluteSizeSpan(20, true), 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 最后设置文本
        holder.tvPrice.setText(spannableString);

        // 3. Unit Logic
        String unit = TextUtils.isEmpty(item.getPrimaryUmo()) ? "件" : item.getPrimaryUmo();
        // A missing unit falls back to 件, so the text always reads like "/件".
        holder.tvUnit.setText("/" + unit);

        // 4. Image
        holder.ivGoods.setImageURI(item.getMasterUrl());
        // The icon is chosen from the bean's flag on every bind. This is what makes
        // notifyItemChanged and notifyDataSetChanged show a new selection.
        holder.ivSelect.setImageResource(item.isSelected()?R.mipmap.icon_choose_goods_selected:R.mipmap.icon_choose_goods_default);
        // 8. Click Listener (Toggle Selection)
        holder.itemView.setOnClickListener(v -> {
            // The flag is flipped before the listener runs. The position used is the one captured
            // when the row was bound.
            item.setSelected(!item.isSelected());
            notifyItemChanged(position);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, item);
            }
        });
    }

    /**
     * Sets every bean to the same state, then rebinds all rows so each icon follows.
     */
    public void selectAll(boolean selected) {
        for (CloudWarehouseGoodsBean bean : mDataList) {
            bean.setSelected(selected);
        }
        notifyDataSetChanged(); // 全量刷新即可
    }

    /**
     * 辅助方法：判断当前是否全选了
     */
    public boolean isAllSelected() {
        // An empty list counts as not all selected, so a select-all check stays false when there
        // is nothing to choose.
        if (mDataList.isEmpty()) return false;
        for (CloudWarehouseGoodsBean bean : mDataList) {
            if (!bean.isSelected()) return false;
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData(List<CloudWarehouseGoodsBean> list) {
        // Keeps the caller's list by reference, so selection flags and later addData calls change
        // that list and its beans.
        mDataList = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(List<CloudWarehouseGoodsBean> list) {
        // A null list is ignored. New rows are announced from the old size, so 20 rows plus 10 new
        // ones announce positions 20 to 29.
        if (list != null) {
            int startPosition = mDataList.size();
            mDataList.addAll(list);
            notifyItemRangeInserted(startPosition, list.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public List<CloudWarehouseGoodsBean> getSelectedItems() {
        // Builds a new list in display order on each call, holding the same bean objects. It is
        // empty when nothing is selected.
        List<CloudWarehouseGoodsBean> selected = new ArrayList<>();
        for(CloudWarehouseGoodsBean item : mDataList) {
            if(item.isSelected()) selected.add(item);
        }
        return selected;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, CloudWarehouseGoodsBean bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelect;
        SimpleDraweeView ivGoods;
        TextView tvName, tvPrice, tvUnit;
        View viewTopLine;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            viewTopLine = itemView.findViewById(R.id.view_topLine);
            ivSelect = itemView.findViewById(R.id.iv_select);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvName = itemView.findViewById(R.id.tv_goods_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvUnit = itemView.findViewById(R.id.tv_unit);
        }
    }
}
