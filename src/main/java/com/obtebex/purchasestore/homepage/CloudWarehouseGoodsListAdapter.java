/*
 * Shows cloud-warehouse goods as RecyclerView rows inflated from app_item_brand_goods. The owning
 * screen feeds rows through setData, addData and clearData. onBindViewHolder fills a recycled
 * ViewHolder from one SearchGoodResponseDTO: the image or a default icon, the name, a price styled
 * by setPriceText, the unit, tags chosen by updateTags, and a sales line. Because holders are
 * reused, every branch sets visibility or content explicitly, so nothing from a previous item
 * stays on screen. Row taps go to the single listener set through setOnItemClickListener, when one
 * is set.
 */
package com.obtebex.purchasestore.homepage;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.BaseUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 云仓商品列表适配器
 */
public class CloudWarehouseGoodsListAdapter extends RecyclerView.Adapter<CloudWarehouseGoodsListAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount and addData work before any setData call. After
     * setData it is the caller's list itself, so later addData and clearData change that same
     * list.
     */
    private List<SearchGoodResponseDTO> mData = new ArrayList<>();

    /**
     * 设置数据
     */
    public void setData(List<SearchGoodResponseDTO> data) {
        // A null argument is ignored and the current rows stay; an empty list replaces them and
        // empties the view.
        if (data != null) {
            mData = data;
            notifyDataSetChanged();
        }
    }

    /**
     * 追加数据
     */
    public void addData(List<SearchGoodResponseDTO> data) {
        if (data != null && !data.isEmpty()) {
            // New rows go after the current last index, so only that range is announced. For
            // example, 20 rows plus 10 new ones notifies positions 20 to 29. Null or empty input
            // does nothing.
            int start = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    /**
     * 清空数据
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView attaches the row itself while the
        // layout params still come from parent.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_brand_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchGoodResponseDTO data = mData.get(position);

        // 商品图片
        if (!TextUtils.isEmpty(data.getMasterUrl())) {
            // A null or empty URL falls back to the bundled default icon, which also replaces an
            // image left on a reused holder.
            holder.ivGoodsImage.setImageURI(data.getMasterUrl());
        } else {
            // 设置默认占位图
            holder.ivGoodsImage.setActualImageResource(R.mipmap.app_icon_brand_default);
        }

        // 商品名称
        holder.tvGoodsName.setText(data.getSpuName());

        // 价格
        setPriceText(holder.tvPrice, data.getShowPrice());

        // 计量单位
        if (!TextUtils.isEmpty(data.getPrimaryUmo())) {
            // The unit gets a leading slash so it reads after the price; for example, "kg" shows
            // as "/kg". With no unit, the view is removed from layout rather than left blank.
            holder.tvPrimaryUmo.setText("/" + data.getPrimaryUmo());
            holder.tvPrimaryUmo.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrimaryUmo.setVisibility(View.GONE);
        }

        // 标签
        updateTags(holder, data);

        // 销量和好评
        try {
            // A null or non-numeric rate makes parseDouble throw, and the catch then shows only
            // the sales count. The cast truncates, so 98.7 shows as 98%, and a null sales number
            // shows as 0.
            double favorableRate = Double.parseDouble(data.getFavorableRate());
            holder.tvSaleInfo.setText("销量" + (data.getSaleNum() != null ? data.getSaleNum() : 0) + "件    " + (int)favorableRate + "%好评");
        } catch (Exception e) {
            holder.tvSaleInfo.setText("销量" + (data.getSaleNum() != null ? data.getSaleNum() : 0) + "件");
        }

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // Passes the position and DTO captured when this row was bound.
                mOnItemClickListener.onItemClick(position, data);
            }
        });
    }

    /**
     * 更新标签显示，根据后台返回的 useCreditPeriod 字段动态显示
     *
     * @param holder ViewHolder
     * @param data   商品数据
     */
    private void updateTags(ViewHolder holder, SearchGoodResponseDTO data) {
        // 隐藏所有可能存在的其他标签
        if (holder.tvTagPlatformDelivery != null) {
            // findViewById returns null for the four delivery tags when the layout lacks them,
            // hence each null check. All four start hidden, so the stock branch below only turns
            // on its own pair.
            holder.tvTagPlatformDelivery.setVisibility(View.GONE);
        }
        if (holder.tvTag48h != null) {
            holder.tvTag48h.setVisibility(View.GONE);
        }
        if (holder.tvTagExpress != null) {
            holder.tvTagExpress.setVisibility(View.GONE);
        }
        if (holder.tvTag72h != null) {
            holder.tvTag72h.setVisibility(View.GONE);
        }

        // 第一个标签：根据 useCreditPeriod 显示账期/现结
        String useCreditPeriod = data.getUseCreditPeriod();
        // Only the strings "1" and "2" show the credit tag; null or any other value hides it.
        // Calling equals on the constant handles a null field without a separate check.
        if ("1".equals(useCreditPeriod)) {
            // 账期
            holder.tvTagCredit.setText("账期");
            holder.tvTagCredit.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color166BFF));
            holder.tvTagCredit.setBackgroundResource(R.drawable.app_shape_bg_edf4ff_radius_2);
            holder.tvTagCredit.setVisibility(View.VISIBLE);
        } else if ("2".equals(useCreditPeriod)) {
            // 现结
            holder.tvTagCredit.setText("现结");
            holder.tvTagCredit.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color166BFF));
            holder.tvTagCredit.setBackgroundResource(R.drawable.app_shape_bg_edf4ff_radius_2);
            holder.tvTagCredit.setVisibility(View.VISIBLE);
        } else {
            // 其他情况不显示（包括 useCreditPeriod 为 null）
            holder.tvTagCredit.setVisibility(View.GONE);
        }

        // 第二个标签：平台自营
        holder.tvTagGoods.setText("平台自营");
        // The self-operated tag is shown with the same text and style on every row, whatever the
        // data.
        holder.tvTagGoods.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color166BFF));
        holder.tvTagGoods.setBackgroundResource(R.drawable.app_shape_bg_edf4ff_radius_2);
        holder.tvTagGoods.setVisibility(View.VISIBLE);

        // 根据 isInStock 字段动态显示时效标签
        // isInStock 为 1 时显示平台配送和48H标签，其他值或 null 时显示快递和72H标签
        Integer isInStock = data.getIsInStock();
        // A null isInStock is handled like any value other than 1, so those goods show the express
        // and 72H pair.
        if (isInStock != null && isInStock == 1) {
            // 平台配送
            if (holder.tvTagPlatformDelivery != null) {
                holder.tvTagPlatformDelivery.setVisibility(View.VISIBLE);
            }
            // 48H
            if (holder.tvTag48h != null) {
                holder.tvTag48h.setVisibility(View.VISIBLE);
            }
        } else {
            // 快递
            if (holder.tvTagExpress != null) {
                holder.tvTagExpress.setVisibility(View.VISIBLE);
            }
            // 72H
            if (holder.tvTag72h != null) {
                holder.tvTag72h.setVisibility(View.VISIBLE);
            }
        }

        // 品牌类型图标设置
        if (data.getBrandType() != null) {
            // brandType 1 and 2 each set their own icon and make it visible. Null or any other
            // value hides the icon, so a reused row drops an old one.
            if (data.getBrandType() == 1) {
                holder.ivBrandTag.setVisibility(View.VISIBLE);
                holder.ivBrandTag.setImageResource(R.mipmap.icon_goods_tag_zypp);
            } else if (data.getBrandType() == 2) {
                holder.ivBrandTag.setVisibility(View.VISIBLE);
                holder.ivBrandTag.setImageResource(R.mipmap.icon_goods_tag_jyh);
            } else {
                holder.ivBrandTag.setVisibility(View.GONE);
            }
        } else {
            holder.ivBrandTag.setVisibility(View.GONE);
        }
    }

    /**
     * 设置价格文本，使用不同字体大小显示
     * ¥符号和小数部分用小字号，整数部分用最大字号
     */
    private void setPriceText(TextView tvPrice, String price) {
        // A null or empty price clears the text, which also wipes a price left from a recycled
        // row.
        if (TextUtils.isEmpty(price)) {
            tvPrice.setText("");
            return;
        }

        // 使用 BaseUtils.splitPrice 拆分价格
        String[] priceParts = BaseUtils.splitPrice(price);
        // Index 0 is read as the integer part and index 1 as the decimal part including its point;
        // the spans below are placed by these lengths.
        String integerPart = priceParts[0];
        String decimalPart = priceParts[1];

        // 构建完整的价格字符串：¥ + 整数部分 + 小数部分（包含点）
        String fullPriceText = "¥" + integerPart + decimalPart;

        // 使用 SpannableString 设置字体大小
        SpannableString spannableString = new SpannableString(fullPriceText);

        // ¥字符使用 11sp
        spannableString.setSpan(new android.text.style.AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 整数部分使用最大字号 20sp
        int integerStart = 1; // ¥字符长度为1
        // Spans are placed by character offsets. If the parts are "12" and ".50", the text is
        // "¥12.50": ¥ at 0–1 in 11sp, "12" at 1–3 in 20sp, and ".50" at 3–6 in 11sp.
        int integerEnd = integerStart + integerPart.length();
        spannableString.setSpan(new android.text.style.AbsoluteSizeSpan(20, true), integerStart, integerEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 小数点及小数部分设置为11sp
        if (decimalPart != null && decimalPart.length() > 0) {
            // Skipped when there is no decimal part, since that span would be empty.
            int decimalStart = integerEnd;
            int decimalEnd = fullPriceText.length();
            spannableString.setSpan(new android.text.style.AbsoluteSizeSpan(11, true), decimalStart, decimalEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvPrice.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up all row views once, when the holder is created, so binding does not search the view
     * tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivGoodsImage;
        ImageView ivBrandTag; // 品牌类型标识
        TextView tvGoodsName;
        TextView tvPrice;
        TextView tvPrimaryUmo;
        TextView tvTagCredit;
        TextView tvTagGoods;  // 平台自营标签
        TextView tvTagBrand;
        TextView tvTagHour;
        TextView tvSaleInfo;  // 销量和好评
        // 其他标签视图（可能在某些布局中不存在）
        LinearLayout tagContainer;
        TextView tvTagPlatformDelivery;
        TextView tvTag48h;
        TextView tvTagExpress;
        TextView tvTag72h;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGoodsImage = itemView.findViewById(R.id.iv_goods_image);
            ivBrandTag = itemView.findViewById(R.id.iv_brand_tag);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPrimaryUmo = itemView.findViewById(R.id.tv_primary_umo);
            tvTagCredit = itemView.findViewById(R.id.tv_tag_credit);
            tvTagGoods = itemView.findViewById(R.id.tv_tag_goods);
            tvTagBrand = itemView.findViewById(R.id.tv_tag_brand);
            tvTagHour = itemView.findViewById(R.id.tv_tag_hour);
            tvSaleInfo = itemView.findViewById(R.id.tv_sale_info);

            // 初始化可能存在的其他标签视图
            tagContainer = itemView.findViewById(R.id.tag_container);
            tvTagPlatformDelivery = itemView.findViewById(R.id.tv_tag_platform_delivery);
            tvTag48h = itemView.findViewById(R.id.tv_tag_48h);
            tvTagExpress = itemView.findViewById(R.id.tv_tag_express);
            tvTag72h = itemView.findViewById(R.id.tv_tag_72h);
        }
    }

    // 点击事件接口
    public interface OnItemClickListener {
        /**
         * Receives the adapter position and the bound DTO of the tapped row.
         */
        void onItemClick(int position, SearchGoodResponseDTO data);
    }

    // 设置点击监听器
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Null until setOnItemClickListener is called; taps do nothing while it is null.
     */
    private OnItemClickListener mOnItemClickListener;
}
