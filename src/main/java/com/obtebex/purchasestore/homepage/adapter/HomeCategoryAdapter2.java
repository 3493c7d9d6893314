/*
 * Uses the same row pattern as HomeCategoryAdapter, but with the app_item_home_category2 layout
 * and a plain ImageView for the icon. setData replaces the list and redraws every row.
 * onBindViewHolder sets the icon only from the item's local resource id and the text from its
 * name. A row click reports the bound position and item to the listener if one is set.
 */
package com.obtebex.purchasestore.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.HomeCategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * desc   : 首页分类 Adapter
 * </pre>
 */
public class HomeCategoryAdapter2 extends RecyclerView.Adapter<HomeCategoryAdapter2.ViewHolder> {
    
    /**
     * setData replaces this with the caller's list reference, so a null list would make
     * getItemCount throw.
     */
    private List<HomeCategoryItem> mData = new ArrayList<>();
    private OnItemClickListener mListener;
    
    public interface OnItemClickListener {
        void onItemClick(int position, HomeCategoryItem item);
    }
    
    public void setData(List<HomeCategoryItem> data) {
        mData = data;
        notifyDataSetChanged();
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_home_category2, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeCategoryItem item = mData.get(position);
        // Only the local resource id is used here; this adapter ignores any image URL the item
        // carries.
        holder.ivIcon.setImageResource(item.getIconResId());
        holder.tvName.setText(item.getName());
        
        // The listener is checked when the row is tapped, not when it is bound.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position, item);
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return mData.size();
    }
    
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_category_icon);
            tvName = itemView.findViewById(R.id.tv_category_name);
        }
    }
}
