/*
 * Shows goods previews as rows with an image, a name and a price, and reports a tap on a row to
 * one listener with the bound position and item. setData replaces the whole list and ignores null,
 * so the previous rows stay. The list passed in becomes the adapter's own list, with no copy made.
 */
package com.obtebex.purchasestore.worryfree.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 无忧购店铺列表项内的商品预览适配器
 * 显示店铺下的商品信息
 */
public class WorryFreeGoodsAdapter extends RecyclerView.Adapter<WorryFreeGoodsAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 before any data is set.
     */
    private List<SearchGoodResponseDTO> mData = new ArrayList<>();

    public void setData(List<SearchGoodResponseDTO> data) {
        if (data != null) {
            // Keeps the caller's list reference. Later changes to that list appear only after
            // another notify call.
            mData = data;
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, SearchGoodResponseDTO data);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_worry_free_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchGoodResponseDTO data = mData.get(position);

        // 加载商品图片
        Glide.with(holder.itemView.getContext())
                .load(data.getMasterUrl())
                .placeholder(R.drawable.ic_goods_details_default)
                .error(R.drawable.ic_goods_details_default)
                .into(holder.ivGoodsImage);

        // 商品名称
        holder.tvGoodsName.setText(data.getSpuName());

        // 商品价格
        String price = data.getShowPrice();
        // Uses the platform price when the show price is null or an empty string. If both are
        // null, the price text is set to null and shows nothing.
        if (price == null || price.isEmpty()) {
            price = data.getPlatformPrice();
        }
        holder.tvGoodsPrice.setText(price);

        // 点击事件
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is the one captured when the row was bound.
                mOnItemClickListener.onItemClick(position, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoodsImage;
        TextView tvGoodsName;
        TextView tvGoodsPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGoodsImage = itemView.findViewById(R.id.iv_goods_image);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
