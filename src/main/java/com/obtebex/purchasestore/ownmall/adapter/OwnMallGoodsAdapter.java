/*
 * Binds goods into list rows and forwards row taps and add-to-cart taps to the listeners the
 * caller sets. Rows come from mData, which setData replaces as a whole and addData appends to.
 * Because items are only appended or replaced in full, the position captured when a row is bound
 * stays valid. Each bind sets the text and visibility of every view, because row holders are
 * recycled and would otherwise keep an earlier item's state.
 */
package com.obtebex.purchasestore.ownmall.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.ownmall.bean.OwnMallGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表 RecyclerView 适配器
 */
public class OwnMallGoodsAdapter extends RecyclerView.Adapter<OwnMallGoodsAdapter.ViewHolder> {

    /**
     * The adapter owns this list; both setters copy elements into it, so later changes to the
     * caller's list do not show here.
     */
    private List<OwnMallGoods> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnAddCartClickListener mOnAddCartClickListener;

    public void setData(List<OwnMallGoods> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    public void addData(List<OwnMallGoods> list) {
        if (list != null && !list.isEmpty()) {
            // Example: with 10 rows and 10 new items, positions 10 to 19 are reported as inserted,
            // so the existing rows are not bound again.
            int startPos = mData.size();
            mData.addAll(list);
            notifyItemRangeInserted(startPos, list.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnAddCartClickListener(OnAddCartClickListener listener) {
        this.mOnAddCartClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_own_mall_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OwnMallGoods goods = mData.get(position);

        // 加载商品图片（圆角）
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_goods_details_default)
                .error(R.drawable.ic_goods_details_default)
                .transform(new RoundedCorners(8));
        // RoundedCorners takes its radius in pixels; the default drawable is shown while the image
        // loads and when it fails.
        Glide.with(holder.itemView.getContext())
                .load(goods.getMasterUrl())
                .apply(requestOptions)
                .into(holder.ivGoodsImage);

        // 商品名称
        holder.tvGoodsName.setText(goods.getSpuName());

        // 商品规格（minSkuModel）
        String minSkuModel = goods.getMinSkuModel();
        // Visibility is set in both branches so a recycled holder does not keep the last item's
        // spec row.
        if (minSkuModel != null && !minSkuModel.isEmpty()) {
            holder.tvGoodsSpec.setVisibility(View.VISIBLE);
            holder.tvGoodsSpec.setText("规格：" + minSkuModel);
        } else {
            holder.tvGoodsSpec.setVisibility(View.GONE);
        }

        // 销量（saleNum）- 为空时显示"销量0件"
        String saleNum = goods.getSaleNum();
        // The sales row stays visible in both cases; a missing count is shown as 0.
        if (saleNum != null && !saleNum.isEmpty()) {
            holder.tvSaleNum.setVisibility(View.VISIBLE);
            holder.tvSaleNum.setText("销量" + saleNum + "件");
        } else {
            holder.tvSaleNum.setVisibility(View.VISIBLE);
            holder.tvSaleNum.setText("销量0件");
        }

        // 商品价格（displayPrice）
        // displayPrice为空时显示"¥--"占位
        String displayPrice = goods.getDisplayPrice();
        if (displayPrice != null && !displayPrice.isEmpty()) {
            String priceStr = "¥" + displayPrice;
            SpannableString spannableString = new SpannableString(priceStr);
            // ¥符号设为12sp，使其变小
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvGoodsPrice.setText(spannableString);
        } else {
            // This placeholder is set as plain text without any span.
            holder.tvGoodsPrice.setText("¥--");
        }

        // 商品点击事件（进商品详情页）
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // position is the index at bind time; it stays correct because rows are only
                // appended or replaced all at once.
                mOnItemClickListener.onItemClick(position, goods);
            }
        });

        // 加入购物车点击事件
        holder.ivAddCart.setOnClickListener(v -> {
            if (mOnAddCartClickListener != null) {
                // Nothing happens when no listener has been set.
                mOnAddCartClickListener.onAddCartClick(position, goods);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the row's views once so that each bind can reuse them without searching the view
     * tree.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView ivGoodsImage;
        TextView tvGoodsName;
        TextView tvGoodsSpec;
        TextView tvSaleNum;
        TextView tvGoodsPrice;
        ImageView ivAddCart;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            ivGoodsImage = itemView.findViewById(R.id.iv_goods_image);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsSpec = itemView.findViewById(R.id.tv_goods_spec);
            tvSaleNum = itemView.findViewById(R.id.tv_sale_num);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            ivAddCart = itemView.findViewById(R.id.iv_add_cart);
        }
    }

    /**
     * 商品点击回调
     * @param position item位置
     * @param item 商品数据
     */
    public interface OnItemClickListener {
        void onItemClick(int position, OwnMallGoods item);
    }

    /**
     * 加入购物车点击回调
     * @param position item位置
     * @param item 商品数据
     */
    public interface OnAddCartClickListener {
        void onAddCartClick(int position, OwnMallGoods item);
    }
}
