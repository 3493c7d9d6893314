/*
 * Lists goods on the home page, each row showing an image, a name and a price from a
 * SearchGoodResponseDTO. setData swaps in the caller's list and redraws. onBindViewHolder picks a
 * price from three fields in order and formats it with a currency prefix. It loads the image URL
 * through HomePageUtil.autoFixImgUrl and FrescoUtil, and forwards row clicks with position and
 * item to the listener.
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
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * desc   : 首页商品列表 Adapter
 * </pre>
 */
public class HomeGoodsAdapter extends RecyclerView.Adapter<HomeGoodsAdapter.ViewHolder> {
    
    /**
     * Kept by reference from setData, and must not be null since getItemCount calls size() on it.
     */
    private List<SearchGoodResponseDTO> mData = new ArrayList<>();
    private OnItemClickListener mListener;
    
    public interface OnItemClickListener {
        void onItemClick(int position, SearchGoodResponseDTO item);
    }
    
    public void setData(List<SearchGoodResponseDTO> data) {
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
                .inflate(R.layout.app_item_home_goods, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchGoodResponseDTO item = mData.get(position);
        
        // 商品名称（spuName）
        if (!TextUtils.isEmpty(item.getSpuName())) {
            // An empty spuName clears the name view.
            holder.tvName.setText(item.getSpuName());
        } else {
            holder.tvName.setText("");
        }
        
        // 商品价格：优先使用 showPrice，否则用 platformPrice 或 minPlatformPrice
        String price = null;
        // For example, an empty showPrice and a platformPrice of "9.90" give "9.90". If both are
        // empty, minPlatformPrice is used only when it is greater than 0, converted with
        // String.valueOf.
        if (!TextUtils.isEmpty(item.getShowPrice())) {
            price = item.getShowPrice();
        } else if (!TextUtils.isEmpty(item.getPlatformPrice())) {
            price = item.getPlatformPrice();
        } else if (item.getMinPlatformPrice() > 0) {
            price = String.valueOf(item.getMinPlatformPrice());
        }
        if (!TextUtils.isEmpty(price)) {
            holder.tvPrice.setText("\uffe5" + StringUtils.keepNo(price, 2,4));
        } else {
            // Reached when no field yields a price, including when minPlatformPrice is 0 or below.
            holder.tvPrice.setText("\uffe50.00");
        }
        
        // 商品图片（masterUrl）
        if (!TextUtils.isEmpty(item.getMasterUrl())) {
            FrescoUtil.loadImage(holder.ivImage, HomePageUtil.autoFixImgUrl(item.getMasterUrl()));
        } else {
            // The cast selects the String overload of setImageURI. Passing null clears an image
            // left over in a recycled row.
            holder.ivImage.setImageURI((String) null);
        }
        
        // 点击事件
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time, and position is the value captured when the row
            // was bound.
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
        SimpleDraweeView ivImage;
        TextView tvName;
        TextView tvPrice;
        
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_goods_image);
            tvName = itemView.findViewById(R.id.tv_goods_name);
            tvPrice = itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
