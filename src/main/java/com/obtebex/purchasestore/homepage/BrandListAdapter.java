/*
 * Binds brand entries to rows showing an image, a name and an optional introduction, and reports
 * each row tap with its brand to a listener. setData and clearData replace or empty the list and
 * refresh every row.
 */
package com.obtebex.purchasestore.homepage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.BrandBean;

import java.util.ArrayList;
import java.util.List;

public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.ViewHolder> {

    /**
     * setData keeps the caller's list object, so a later clearData empties that same list.
     */
    private List<BrandBean> mData = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<BrandBean> data) {
        // A null list leaves the current rows in place.
        if (data != null) {
            this.mData = data;
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_brand, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BrandBean brand = mData.get(position);

        holder.tvBrandName.setText(brand.getName());

        // With an image URL the picture is stretched to fill the view with FIT_XY; without one,
        // the default brand placeholder is set.
        if (!TextUtils.isEmpty(brand.getBrandImage())) {
            holder.ivBrandImage.setImageURI(brand.getBrandImage());
            holder.ivBrandImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        } else {
            holder.ivBrandImage.setImageURI("");
            holder.ivBrandImage.getHierarchy().setPlaceholderImage(R.mipmap.app_icon_brand_default);
        }

        // An empty introduction hides the view with GONE, so the row collapses instead of leaving
        // a blank line.
        if (!TextUtils.isEmpty(brand.getIntroduction())) {
            holder.tvBrandIntroduction.setVisibility(View.VISIBLE);
            holder.tvBrandIntroduction.setText(brand.getIntroduction());
        } else {
            holder.tvBrandIntroduction.setVisibility(View.GONE);
        }

        // The listener is read at click time, so one registered after binding still receives taps;
        // with none set, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, brand);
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
        TextView tvBrandIntroduction;

        public ViewHolder(View itemView) {
            super(itemView);
            ivBrandImage = itemView.findViewById(R.id.iv_brand_image);
            tvBrandName = itemView.findViewById(R.id.tv_brand_name);
            tvBrandIntroduction = itemView.findViewById(R.id.tv_brand_introduction);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, BrandBean brand);
    }
}
