/*
 * A RecyclerView adapter for a list of category names with a synthetic "all" entry at position 0
 * and one highlighted row. setData rebuilds the list with that entry first, and
 * setSelectedPosition moves the highlight, rebinding only the old and new rows. onBindViewHolder
 * draws the selected row bold at 16sp in a dark colour and other rows at 15sp in grey. Clicks
 * report the position and the item to the listener but do not change the selection; the caller
 * must call setSelectedPosition.
 */
package com.obtebex.purchasestore.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;

import java.util.ArrayList;
import java.util.List;

public class CloudWarehouseCategoryAdapter extends RecyclerView.Adapter<CloudWarehouseCategoryAdapter.ViewHolder> {
    
    /**
     * Empty until setData runs; after that the "all" entry is always first.
     */
    private List<HomeClassBean> mData = new ArrayList<>();
    /**
     * Starts at 0, which highlights "all", and setData does not reset it.
     */
    private int mSelectedPosition = 0;
    private OnItemClickListener mOnItemClickListener;
    
    public interface OnItemClickListener {
        void onItemClick(int position, HomeClassBean item);
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    
    public void setData(List<HomeClassBean> data) {
        // Rows outside the given list never exist: the "all" entry is always added even when data
        // is null.
        mData.clear();
        
        // 添加"全部"选项
        HomeClassBean allItem = new HomeClassBean();
        // Id "0" marks the "all" entry, which moves the list's items down by one: position 1 holds
        // data.get(0).
        allItem.setName("全部");
        allItem.setId("0");
        mData.add(allItem);
        
        // 添加传入的分类数据
        if (data != null) {
            mData.addAll(data);
        }
        
        notifyDataSetChanged();
    }
    
    public void setSelectedPosition(int position) {
        // No range check is made; passing the current position rebinds that row twice.
        int oldPosition = mSelectedPosition;
        mSelectedPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(mSelectedPosition);
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_cloud_warehouse_category, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Selection is judged only by position, not by the item's id.
        HomeClassBean item = mData.get(position);
        holder.tvName.setText(item.getName());
        
        if (position == mSelectedPosition) {
            // 被选中状态
            holder.tvName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_1d2129));
            // 设置字体加粗
            holder.tvName.getPaint().setFakeBoldText(true);
            holder.tvName.setTextSize(16); // 16sp文字大小
        } else {
            // 普通状态
            holder.tvName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color666));
            // 取消字体加粗
            holder.tvName.getPaint().setFakeBoldText(false);
            holder.tvName.setTextSize(15); // 15sp文字大小
        }
        
        // The listener gets the position captured at bind time together with that row's item.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, item);
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return mData.size();
    }
    
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_category_name);
        }
    }
}
