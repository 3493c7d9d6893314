/*
 * Binds goods search results to RecyclerView rows. Each row shows an image, a name, a price in
 * mixed text sizes, a unit, a settlement label, delivery tags that depend on stock, a brand badge
 * and sales figures. Callers replace the list with setData, append a page with addData or empty it
 * with clearData, and each call sends the matching RecyclerView notification. onBindViewHolder
 * fills a recycled ViewHolder from one item, uses setPriceText for the price text, and reports
 * taps through the registered OnItemClickListener.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.BaseUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.ArrayList;
import java.util.List;

public class BrandGoodsListAdapter extends RecyclerView.Adapter<BrandGoodsListAdapter.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount and addData work before any setData call. setData
     * keeps the caller's list object itself, so later addData and clearData calls change that same
     * list.
     */
    private List<SearchGoodResponseDTO> mData = new ArrayList<>();

    /**
     * May stay null, in which case taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<SearchGoodResponseDTO> data) {
        // A null list is ignored and the current rows stay on screen; an empty list is accepted
        // and clears the display.
        if (data != null) {
            this.mData = data;
            notifyDataSetChanged();
        }
    }

    public void addData(List<SearchGoodResponseDTO> data) {
        if (data != null && !data.isEmpty()) {
            // The first new position is taken before addAll. For example, 20 existing items plus
            // 10 new ones notify an insert at 20 for 10 rows, so existing rows are not rebound.
            int start = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_brand_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SearchGoodResponseDTO good = mData.get(position);

        // Every branch sets an image, so a recycled row never keeps the previous item's picture.
        if (!TextUtils.isEmpty(good.getMasterUrl())) {
            holder.ivGoodsImage.setImageURI(good.getMasterUrl());
        } else {
            holder.ivGoodsImage.setActualImageResource(R.mipmap.app_icon_brand_default);
        }

        holder.tvGoodsName.setText(good.getSpuName());

        setPriceText(holder.tvPrice, good.getShowPrice());

        // The unit is shown after a slash, so a unit X appears as /X. With no unit the view is set
        // to GONE rather than left blank.
        if (!TextUtils.isEmpty(good.getPrimaryUmo())) {
            holder.tvPrimaryUmo.setText("/" + good.getPrimaryUmo());
            holder.tvPrimaryUmo.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrimaryUmo.setVisibility(View.GONE);
        }

        // 账期或现结
        if ("1".equals(good.getUseCreditPeriod())) {
            holder.tvTagCredit.setText("账期");
            holder.tvTagCredit.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color166BFF));
            holder.tvTagCredit.setBackgroundResource(R.drawable.app_shape_bg_edf4ff_radius_2);
            holder.tvTagCredit.setVisibility(View.VISIBLE);
        } else if ("2".equals(good.getUseCreditPeriod())) {
            holder.tvTagCredit.setText("现结");
            holder.tvTagCredit.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color166BFF));
            holder.tvTagCredit.setBackgroundResource(R.drawable.app_shape_bg_edf4ff_radius_2);
            holder.tvTagCredit.setVisibility(View.VISIBLE);
        } else {
            holder.tvTagCredit.setVisibility(View.GONE);
        }

        // 先隐藏配送标签，再按库存显示
        if (holder.tvTagPlatformDelivery != null) {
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

        // This tag gets the same fixed text and style for every item.
        holder.tvTagGoods.setText("平台自营");
        holder.tvTagGoods.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color166BFF));
        holder.tvTagGoods.setBackgroundResource(R.drawable.app_shape_bg_edf4ff_radius_2);
        holder.tvTagGoods.setVisibility(View.VISIBLE);

        // Only an explicit value of 1 shows the platform-delivery and 48h tags. A null or any
        // other value shows the express and 72h tags instead.
        if (good.getIsInStock() != null && good.getIsInStock() == 1) {
            if (holder.tvTagPlatformDelivery != null) {
                holder.tvTagPlatformDelivery.setVisibility(View.VISIBLE);
            }
            if (holder.tvTag48h != null) {
                holder.tvTag48h.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.tvTagExpress != null) {
                holder.tvTagExpress.setVisibility(View.VISIBLE);
            }
            if (holder.tvTag72h != null) {
                holder.tvTag72h.setVisibility(View.VISIBLE);
            }
        }

        // This text tag is always hidden; the brand type is shown by the image badge below
        // instead.
        holder.tvTagBrand.setVisibility(View.GONE);

        // Brand types 1 and 2 each select a different badge image. A null or any other value hides
        // the badge, which also clears a badge left over from a recycled row.
        if (good.getBrandType() != null) {
            if (good.getBrandType() == 1) {
                holder.ivBrandTag.setVisibility(View.VISIBLE);
                holder.ivBrandTag.setImageResource(R.mipmap.icon_goods_tag_zypp);
            } else if (good.getBrandType() == 2) {
                holder.ivBrandTag.setVisibility(View.VISIBLE);
                holder.ivBrandTag.setImageResource(R.mipmap.icon_goods_tag_jyh);
            } else {
                holder.ivBrandTag.setVisibility(View.GONE);
            }
        } else {
            holder.ivBrandTag.setVisibility(View.GONE);
        }

        // Hidden for every item.
        holder.tvTagHour.setVisibility(View.GONE);

        try {
            // A null rate makes parseDouble throw NullPointerException and a non-numeric one
            // throws NumberFormatException. Both land in the catch, which shows the sales count
            // without a rating.
            double favorableRate = Double.parseDouble(good.getFavorableRate());
            // The cast truncates, so a rate of 98.7 is shown as 98 percent.
            int favorableRatePercent = (int) favorableRate;
            holder.tvSaleInfo.setText("销量" + good.getSaleNum() + "件    " + favorableRatePercent + "%好评");
        } catch (Exception e) {
            holder.tvSaleInfo.setText("销量" + good.getSaleNum() + "件");
        }

        // The item and position are captured at bind time, while the listener is read at click
        // time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, good);
            }
        });
    }

    private void setPriceText(TextView tvPrice, String showPrice) {
        // An empty or null price clears the text so a recycled row shows no stale price.
        if (TextUtils.isEmpty(showPrice)) {
            tvPrice.setText("");
            return;
        }

        // Element 0 of splitPrice's result is used as the integer part and element 1 as the
        // decimal part, and they are joined after the currency symbol.
        String[] splitPrice = BaseUtils.splitPrice(showPrice);
        String priceInt = splitPrice[0];
        String priceDecimal = splitPrice[1];

        String fullPrice = "¥" + priceInt + priceDecimal;

        SpannableString spannableString = new SpannableString(fullPrice);

        // Span ranges are character offsets into fullPrice, and the sizes are in dp because of the
        // true flag. For parts "12" and ".50", fullPrice is ¥12.50: the symbol spans 0 to 1 at
        // 11dp, the integer 1 to 3 at 20dp and the decimals 3 to 6 at 11dp.
        int symbolStart = 0;
        int symbolEnd = 1;
        spannableString.setSpan(new AbsoluteSizeSpan(11, true), symbolStart, symbolEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int intStart = 1;
        int intEnd = intStart + priceInt.length();
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), intStart, intEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // With no decimal part this span is skipped, since its range would be empty.
        if (priceDecimal != null && priceDecimal.length() > 0) {
            int decimalStart = intEnd;
            int decimalEnd = fullPrice.length();
            spannableString.setSpan(new AbsoluteSizeSpan(11, true), decimalStart, decimalEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvPrice.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds each row's subviews, found once when the row is inflated, so binding does no view
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivGoodsImage;
        ImageView ivBrandTag;
        TextView tvGoodsName;
        TextView tvPrice;
        TextView tvPrimaryUmo;
        TextView tvTagCredit;
        TextView tvTagPlatformDelivery;
        TextView tvTag48h;
        TextView tvTagExpress;
        TextView tvTag72h;
        TextView tvTagGoods;
        TextView tvTagBrand;
        TextView tvTagHour;
        TextView tvSaleInfo;

        public ViewHolder(View itemView) {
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
            tvTagPlatformDelivery = itemView.findViewById(R.id.tv_tag_platform_delivery);
            tvTag48h = itemView.findViewById(R.id.tv_tag_48h);
            tvTagExpress = itemView.findViewById(R.id.tv_tag_express);
            tvTag72h = itemView.findViewById(R.id.tv_tag_72h);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, SearchGoodResponseDTO good);
    }

    public void setEmptyView(View emptyView) {
    }
}
