/*
 * Shows home-page category items in a RecyclerView, one row per HomeCategoryItem, each with an
 * icon and a name. The caller supplies a list through setData and can set a click listener.
 * onBindViewHolder reads the item at the bound position and loads its icon from a URL through
 * FrescoUtil or from a local resource id. It then wires the row click back to the listener with
 * that position and item. HomeCategoryPagerAdapter creates one of these for each page.
 */
package com.obtebex.purchasestore.homepage.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.HomeCategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * desc   : 首页商品分类 Adapter
 * </pre>
 */
public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.ViewHolder> {
    
    /**
     * Holds the caller's list itself, not a copy, and must not be null because getItemCount calls
     * size() on it.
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
                .inflate(R.layout.app_item_home_category, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeCategoryItem item = mData.get(position);
        // 优先使用 SimpleDraweeView 加载网络图片，否则使用本地资源
        String imageUrl = item.getImageUrl();
        // A non-empty URL wins over the resource id. When the URL is empty and the id is 0,
        // neither branch runs and the icon view keeps whatever it showed before.
        if (!TextUtils.isEmpty(imageUrl)) {
            FrescoUtil.loadImage(holder.ivIcon, imageUrl);
        } else if (item.getIconResId() != 0) {
            holder.ivIcon.setImageResource(item.getIconResId());
        }
        holder.tvName.setText(item.getName());
        
        // mListener is read when the row is tapped, so a listener set after binding still receives
        // clicks.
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
        SimpleDraweeView ivIcon;
        TextView tvName;
        
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_category_icon);
            tvName = itemView.findViewById(R.id.tv_category_name);
        }
    }
}
