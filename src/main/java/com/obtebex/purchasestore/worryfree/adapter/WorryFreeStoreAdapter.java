/*
 * Shows store rows with a logo, a name, an optional intro and a nested three-column grid of at
 * most three goods taken from the store's goods list. Taps on the logo, name or intro go to the
 * store listener. Taps inside the nested grid go to the goods listener with just the goods item.
 * setData swaps in a new list and ignores null, while addData appends with a ranged insert
 * notification. Each bind creates a new goods adapter and grid layout manager for the row's nested
 * RecyclerView.
 */
package com.obtebex.purchasestore.worryfree.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.worryfree.bean.WorryFreeStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 无忧购店铺列表适配器
 * 显示店铺基本信息 + 店铺下商品预览
 */
public class WorryFreeStoreAdapter extends RecyclerView.Adapter<WorryFreeStoreAdapter.ViewHolder> {

    /**
     * Starts empty. After setData it is the caller's own list, so addData appends into that list.
     */
    private List<WorryFreeStore> mData = new ArrayList<>();

    public void setData(List<WorryFreeStore> data) {
        if (data != null) {
            mData = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Example: with 10 rows and 10 new stores, the insertion is reported at position 10 with a
     * count of 10. Null or empty input is ignored.
     */
    public void addData(List<WorryFreeStore> data) {
        if (data != null && !data.isEmpty()) {
            int startPosition = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(startPosition, data.size());
        }
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(SearchGoodResponseDTO goods);
    }

    public interface OnStoreClickListener {
        void onStoreClick(WorryFreeStore store);
    }

    private OnGoodsClickListener mOnGoodsClickListener;
    private OnStoreClickListener mOnStoreClickListener;

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.mOnGoodsClickListener = listener;
    }

    public void setOnStoreClickListener(OnStoreClickListener listener) {
        this.mOnStoreClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_worry_free_store, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WorryFreeStore data = mData.get(position);

        // 加载店铺Logo
        Glide.with(holder.itemView.getContext())
                .load(data.getLogo())
                .placeholder(R.drawable.vector_default_logo)
                .error(R.drawable.vector_default_logo)
                .into(holder.ivStoreLogo);

        // 加载店铺名称
        holder.tvStoreName.setText(data.getStoreName());

        // 加载店铺介绍
        String introduction = data.getIntroduction();
        // The intro view is hidden when the intro is null or empty, so the row collapses around
        // it.
        if (introduction != null && !introduction.isEmpty()) {
            holder.tvStoreIntro.setVisibility(View.VISIBLE);
            holder.tvStoreIntro.setText(introduction);
        } else {
            holder.tvStoreIntro.setVisibility(View.GONE);
        }

        // 店铺点击事件
        View.OnClickListener onStoreClick = v -> {
            if (mOnStoreClickListener != null) {
                mOnStoreClickListener.onStoreClick(data);
            }
        };
        // The same listener goes on all three views. The row's other areas get no store listener.
        holder.ivStoreLogo.setOnClickListener(onStoreClick);
        holder.tvStoreName.setOnClickListener(onStoreClick);
        holder.tvStoreIntro.setOnClickListener(onStoreClick);

        // 处理商品列表
        List<SearchGoodResponseDTO> goodsList = data.getSpuEOList();
        // Rows without goods hide the nested grid.
        if (goodsList != null && !goodsList.isEmpty()) {
            holder.rvGoodsList.setVisibility(View.VISIBLE);

            // 最多显示3条数据，如果不足3条则全部显示
            List<SearchGoodResponseDTO> displayGoods = goodsList;
            if (goodsList.size() > 3) {
                // subList is a view of the first three items of the store's list. For example,
                // five goods show items 0 to 2.
                displayGoods = goodsList.subList(0, 3);
            }

            // 设置商品列表适配器
            WorryFreeGoodsAdapter goodsAdapter = new WorryFreeGoodsAdapter();
            goodsAdapter.setData(displayGoods);
            // The nested position is dropped; only the goods item is passed on.
            goodsAdapter.setOnItemClickListener((index, goods) -> {
                if (mOnGoodsClickListener != null) {
                    mOnGoodsClickListener.onGoodsClick(goods);
                }
            });

            // Three columns, so up to three goods fill exactly one grid row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 3);
            holder.rvGoodsList.setLayoutManager(gridLayoutManager);
            holder.rvGoodsList.setAdapter(goodsAdapter);
        } else {
            // Only hides the nested grid. A recycled holder keeps whatever adapter it had before.
            holder.rvGoodsList.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStoreLogo;
        TextView tvStoreName;
        TextView tvStoreIntro;
        RecyclerView rvGoodsList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivStoreLogo = itemView.findViewById(R.id.iv_store_logo);
            tvStoreName = itemView.findViewById(R.id.tv_store_name);
            tvStoreIntro = itemView.findViewById(R.id.tv_store_intro);
            rvGoodsList = itemView.findViewById(R.id.rv_goods_list);
        }
    }
}
