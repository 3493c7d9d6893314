/*
 * Shows store goods as rows with an image, a name, a brand, a full classification name and a
 * formatted price, and reports a tap to one listener with the position and item. Unlike the other
 * two adapters, setData copies the items into the adapter's own list, and null clears it. addData
 * appends and reports a ranged insertion.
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
import com.obtebex.purchasestore.worryfree.bean.WorryFreeStoreGoods;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 无忧购分类的商品列表适配器
 */
public class WorryFreeStoreGoodsAdapter extends RecyclerView.Adapter<WorryFreeStoreGoodsAdapter.ViewHolder> {

    private List<WorryFreeStoreGoods> mData = new ArrayList<>();

    /**
     * The adapter's own list is cleared and refilled, so the caller's list is never kept. Null
     * leaves the adapter empty.
     */
    public void setData(List<WorryFreeStoreGoods> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Example: 20 rows plus 10 new items are reported as inserted at position 20 with a count of
     * 10.
     */
    public void addData(List<WorryFreeStoreGoods> data) {
        if (data != null && !data.isEmpty()) {
            int startPosition = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(startPosition, data.size());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, WorryFreeStoreGoods data);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_worry_free_store_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null brand name is shown as "-", while the classification name is set exactly as
        // given.
        WorryFreeStoreGoods data = mData.get(position);

        // 加载商品图片
        Glide.with(holder.itemView.getContext())
                .load(data.getMasterUrl())
                .placeholder(R.drawable.vector_default_logo)
                .error(R.drawable.vector_default_logo)
                .into(holder.ivGoodsImage);

        // 商品名称
        holder.tvGoodsName.setText(data.getSpuName());

        // 品牌名称
        holder.tvBrandName.setText(data.getBrandName() != null ? data.getBrandName() : "-");

        // 分类名称
        holder.tvClassifyName.setText(data.getFullClassifyName());

        // 价格 - 优先展示价格，否则使用平台价格
        BigDecimal price = data.getShowPrice() != null ? data.getShowPrice() : data.getPlatformPrice();
        // The show price is used whenever it is non-null, even if it is zero. Otherwise the
        // platform price is used.
        if (price != null) {
            // The pattern keeps at most two decimals and drops trailing zeros: 12.50 becomes
            // "12.5", 12.00 becomes "12", and 3.456 becomes "3.46".
            DecimalFormat df = new DecimalFormat("0.##");
            holder.tvPrice.setText("¥" + df.format(price));
        } else {
            // A placeholder is shown when both prices are null.
            holder.tvPrice.setText("¥--");
        }

        // 点击事件
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is the one captured when this row was bound.
                mOnItemClickListener.onItemClick(position, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoodsImage;
        TextView tvGoodsName;
        TextView tvBrandName;
        TextView tvClassifyName;
        TextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGoodsImage = itemView.findViewById(R.id.iv_goods_image);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvBrandName = itemView.findViewById(R.id.tv_brand_name);
            tvClassifyName = itemView.findViewById(R.id.tv_classify_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
