/*
 * Fills a grid of HomeCategoryItem cells, each a SimpleDraweeView icon with a name, from a list
 * given through setData. Unlike HomeCategoryAdapter, setData turns null into an empty list, so
 * passing null clears the grid. Binding prefers a non-empty image URL loaded via FrescoUtil, then
 * falls back to a non-zero resource id. Row clicks go to the optional listener.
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
 * desc   : 分类底部网格 Adapter
 * </pre>
 */
public class HomeCategoryBottomAdapter extends RecyclerView.Adapter<HomeCategoryBottomAdapter.ViewHolder> {

    private List<HomeCategoryItem> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public void setData(List<HomeCategoryItem> data) {
        // Null becomes a fresh empty list, so getItemCount and onBindViewHolder never see null. A
        // non-null list is kept by reference.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_home_category_bottom, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeCategoryItem item = mData.get(position);
        String imageUrl = item.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            FrescoUtil.loadImage(holder.ivIcon, imageUrl);
        } else if (item.getIconResId() != 0) {
            // setActualImageResource sets the drawee's image from a resource. If the URL is empty
            // and the id is 0, the icon is left untouched.
            holder.ivIcon.setActualImageResource(item.getIconResId());
        }
        holder.tvName.setText(item.getName());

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

    /**
     * Receives the position captured at bind time together with the item at that position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, HomeCategoryItem item);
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
