/*
 * Feeds a RecyclerView with brand rows, each showing the brand name and either the brand's image
 * URI or a default brand icon when that URI is empty. The host hands in a list with setData, can
 * empty it with clearData, and registers an OnItemClickListener that receives the row position and
 * the bean behind it.
 */
package com.obtebex.purchasestore.homepage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.BrandBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 超值特惠品牌适配器
 */
public class DiscountBrandAdapter extends RecyclerView.Adapter<DiscountBrandAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts as an empty list, so getItemCount returns 0 before any data arrives; setData then
     * replaces it with the caller's own list rather than a copy.
     */
    private List<BrandBean> mData = new ArrayList<>();

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    /**
     * A null list is ignored and the current rows stay on screen.
     */
    public void setData(List<BrandBean> data) {
        if (data != null) {
            mData = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the held list in place, so after setData this also empties the list the caller passed
     * in.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_discount,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BrandBean brandBean = mData.get(position);
        holder.tvBrandName.setText(brandBean.getName());
        if(!TextUtils.isEmpty(brandBean.getBrandImage())){
            holder.ivBrandImage.setImageURI(brandBean.getBrandImage());
        }else{
            holder.ivBrandImage.setActualImageResource(R.mipmap.app_icon_brand_default);
        }

        // The listener is looked up when the row is clicked, so a listener set after binding still
        // gets calls; the position and bean are those captured when this row was last bound.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, brandBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView ivBrandImage;
        TextView tvBrandName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBrandImage = itemView.findViewById(R.id.iv_brand_image);
            tvBrandName = itemView.findViewById(R.id.tv_brand_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, BrandBean item);
    }
}
