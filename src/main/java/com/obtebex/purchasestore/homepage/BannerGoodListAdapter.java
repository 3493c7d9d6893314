/*
 * Binds each SearchGoodResponseDTO into one card layout that holds two alternative sub-layouts,
 * grid and linear, and shows one of them according to mGoodsListTag. For each item it fills the
 * name, rating, sales count, supplier, payment badge, price label, price and image. mallType, the
 * subsidy and preferential flags, the credit-period value and the login_way value stored in MMKV
 * together decide which price label and badges appear. The setters only store the flags, so rows
 * bound earlier keep their old look until the adapter is refreshed.
 */
package com.obtebex.purchasestore.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.ConvertDataUtil;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.view.CornerTransform;

public class BannerGoodListAdapter extends BaseQuickAdapter<SearchGoodResponseDTO, BaseViewHolder> {

    //商品列表的展示样式：0 显示网格布局，其他值显示另一种布局
    private int mGoodsListTag = 0;
    //优惠提示
    private boolean preferential = false;
    //是否显示补贴价
    private boolean isSubsidyPrice = false;
    //利润提示
    private boolean profit;

    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before the int
     * cast, which rounds positive results to the nearest pixel; at density 1.5, 9dp gives 13.5 +
     * 0.5 = 14.
     */
    public static int dp2px(Context context, float f) {
        return (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
    }

    public int getmGoodsListTag() {
        return mGoodsListTag;
    }

    /**
     * Only rows bound after this call use the new mode; already visible rows are not re-bound
     * here.
     */
    public void setmGoodsListTag(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
    }

    public void setProfit(boolean profit) {
        this.profit = profit;
    }

    public void setPreferential(boolean preferential) {
        this.preferential = preferential;
    }

    public void setSubsidyPrice(boolean isSubsidyPrice) {
        this.isSubsidyPrice = isSubsidyPrice;
    }

    public BannerGoodListAdapter() {
        // Both display modes share this one item layout, and convert switches between them by
        // toggling visibility.
        super(R.layout.list_item_banner_good_card);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchGoodResponseDTO item) {

        // 0 selects the grid card; any other value selects the linear card.
        if (mGoodsListTag == 0) {
            // setGone(id, false) shows the view, so this pair shows the grid block and hides the
            // linear block.
            holder.setGone(R.id.cl_grid_view, false);
            holder.setGone(R.id.cl_linear_view, true);
            final ImageView ivLogo = holder.getView(R.id.iv_logo);
            final TextView tvMinPrice = holder.getView(R.id.tv_min_price);
            final TextView tvMartPrice = holder.getView(R.id.tv_mart_price);
            final TextView tvName = holder.getView(R.id.tv_name);
            final ImageView ivGoodsTag = holder.findView(R.id.iv_goods_tag);
            tvName.setText(item.getSpuName());

            // An empty rate shows a blank; otherwise "%好评" is appended, so "98" becomes "98%好评".
            holder.setText(R.id.tv_praise_num, TextUtils.isEmpty(item.getFavorableRate()) ? "" : item.getFavorableRate() + "%好评");
            // The hours badge starts hidden because views are recycled; only the default mall-type
            // branch below shows it again.
            holder.setGone(R.id.iv_send_hours, true);
            // When no login_way has been stored, "1" is used, which hides the market-price label
            // in the default mall-type branch.
            String loginWay = MMKVUtils.getData("login_way", "1");
            // Reset to visible first, since a recycled view may have been hidden by an earlier
            // item.
            tvMartPrice.setVisibility(View.VISIBLE);

            String saleNum = item.getSaleNum();
            // Empty, null or the literal text "null" all show zero, so "null" becomes "销量0件".
            holder.setText(R.id.tv_sale_num, "销量" + ((TextUtils.isEmpty(saleNum) || "null".equals(saleNum)) ? "0" : saleNum) + "件");
            holder.setText(R.id.tv_supplier_name, item.getSupplierName());
            // For mall type "2", the price label is shown only in subsidy mode and is hidden
            // otherwise whatever the login_way value.
            if ("2".equals(item.getMallType())) {
                if (isSubsidyPrice) {
                    // preferential only chooses between the two label texts; it has no effect
                    // unless isSubsidyPrice is set.
                    if (preferential) {
                        tvMartPrice.setText("特惠价");
                    } else {
                        tvMartPrice.setText("优品价");
                    }
                    tvMinPrice.setText(BaseUtils.getText(item.getSubsidizedPrice()));
                } else {
                    holder.setGone(R.id.tv_mart_price, true);
                }
                holder.setImageResource(R.id.iv_payment_title, R.mipmap.app_goods_list_pay_xx_tag);
            } else if ("3".equals(item.getMallType())) {
                holder.setImageResource(R.id.iv_payment_title, R.mipmap.app_goods_list_pay_xj_tag);
            } else {
                if (isSubsidyPrice) {
                    if (preferential) {
                        tvMartPrice.setText("特惠价");
                    } else {
                        tvMartPrice.setText("优品价");
                    }
                    tvMinPrice.setText(BaseUtils.getText(item.getSubsidizedPrice()));
                } else {
                    // Outside subsidy mode, the label is hidden when login_way is "1" and shown
                    // for any other stored value.
                    holder.setGone(R.id.tv_mart_price, "1".equals(loginWay));
                }
                // A credit-period value of "1" picks the zq payment badge and the zy hours badge;
                // any other value, including null, picks xj and pp.
                if ("1".equals(item.getUseCreditPeriod())) {
                    holder.setImageResource(R.id.iv_payment_title, R.mipmap.app_goods_list_pay_zq_tag);
                    holder.setGone(R.id.iv_send_hours, false);
                    holder.setImageResource(R.id.iv_send_hours, R.mipmap.app_goods_list_zy_tag);
                } else {
                    holder.setImageResource(R.id.iv_payment_title, R.mipmap.app_goods_list_pay_xj_tag);
                    holder.setGone(R.id.iv_send_hours, false);
                    holder.setImageResource(R.id.iv_send_hours, R.mipmap.app_goods_list_pp_tag);
                }
            }
            // Loads only a non-empty master URL; otherwise the pending Glide request is cleared
            // and the image emptied, so a recycled view does not keep the previous item's picture.
            if (item != null && item.getMasterUrl() != null && !TextUtils.isEmpty(item.getMasterUrl())) {
                // The corner radius is 8dp, converted with dp2px for the current screen.
                CornerTransform transformation = new CornerTransform(getContext(), dp2px(getContext(), 8));
                //加上超出部分不裁剪设定，四个角都裁剪 只有图片底部的角要保留不裁剪
                transformation.setExceptCorner(false, false, true, true);
                // skipMemoryCache keeps these bitmaps out of Glide's memory cache, and
                // thumbnail(0.2f) first shows a copy at 20% of the full size.
                Glide.with(getContext())
                        .asBitmap()
                        .skipMemoryCache(true)
                        .load(HomePageUtil.autoFixImgUrl(item.getMasterUrl()))
                        .thumbnail(0.2f)
                        .transform(transformation)
                        .into(ivLogo);
            } else {
                Glide.with(getContext()).clear(ivLogo);
                ivLogo.setImageDrawable(null);
            }
            // The shown price comes from ConvertDataUtil's list-price choice for the item,
            // formatted by processPriceString and applied by StringUtils.setGoodsPrice.
            StringUtils.setGoodsPrice(tvMinPrice, ConvertDataUtil.processPriceString(ConvertDataUtil.getRealListPrice(item))
            );
        } else {
            // The linear card repeats the grid logic against its own view ids, which end in 1.
            holder.setGone(R.id.cl_grid_view, true);
            holder.setGone(R.id.cl_linear_view, false);
            final ImageView ivLogo = holder.getView(R.id.iv_logo1);
            final TextView tvMinPrice = holder.getView(R.id.tv_min_price1);
            final TextView tvMartPrice = holder.getView(R.id.tv_mart_price1);
            final TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
            final TextView tvName = holder.getView(R.id.tv_name1);
            final ImageView ivGoodsTag = holder.findView(R.id.iv_goods_tag1);
            tvName.setText(item.getSpuName());
            holder.setText(R.id.tv_praise_num1, TextUtils.isEmpty(item.getFavorableRate()) ? "" : item.getFavorableRate() + "%好评");

            holder.setGone(R.id.iv_send_hours1, true);
            String loginWay = MMKVUtils.getData("login_way", "1");

            tvMartPrice.setVisibility(View.VISIBLE);

            String saleNum = item.getSaleNum();
            holder.setText(R.id.tv_sale_num1, "销量" + ((TextUtils.isEmpty(saleNum) || "null".equals(saleNum)) ? "0" : saleNum) + "件");
            holder.setText(R.id.tv_supplier_name1, item.getSupplierName());
            if ("2".equals(item.getMallType())) {
                if (isSubsidyPrice) {
                    // Here the subsidized price is set before the label text, the reverse of the
                    // grid branch, with the same visible result.
                    tvMinPrice.setText(BaseUtils.getText(item.getSubsidizedPrice()));
                    if (preferential) {
                        tvMartPrice.setText("特惠价");
                    } else {
                        tvMartPrice.setText("优品价");
                    }
                } else {
                    holder.setGone(R.id.tv_mart_price1, true);
                }
                holder.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_xx_tag);
            } else if ("3".equals(item.getMallType())) {
                holder.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_xj_tag);
            } else {
                if (isSubsidyPrice) {
                    tvMinPrice.setText(BaseUtils.getText(item.getSubsidizedPrice()));
                    if (preferential) {
                        tvMartPrice.setText("特惠价");
                    } else {
                        tvMartPrice.setText("优品价");
                    }
                } else {
                    // Same login_way rule as the grid card: the label is hidden only when the
                    // stored value is "1".
                    holder.setGone(R.id.tv_mart_price1, "1".equals(loginWay));
                }
                if ("1".equals(item.getUseCreditPeriod())) {
                    holder.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_zq_tag);
                    holder.setGone(R.id.iv_send_hours1, false);
                    holder.setImageResource(R.id.iv_send_hours1, R.mipmap.app_goods_list_zy_tag);
                } else {
                    holder.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_xj_tag);
                    holder.setGone(R.id.iv_send_hours1, false);
                    holder.setImageResource(R.id.iv_send_hours1, R.mipmap.app_goods_list_pp_tag);
                }
            }
            // In the linear card the price is written before the image request, not after it as in
            // the grid card.
            StringUtils.setGoodsPrice(tvMinPrice, ConvertDataUtil.processPriceString(ConvertDataUtil.getRealListPrice(item))
            );

            if (item != null && item.getMasterUrl() != null && !TextUtils.isEmpty(item.getMasterUrl())) {
                // Linear images use Glide's RoundedCorners at 12dp on all four corners, with no
                // thumbnail and without skipping the memory cache, unlike the grid card.
                Glide.with(holder.itemView.getContext()).load(HomePageUtil.autoFixImgUrl(item.getMasterUrl()))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(dp2px(holder.itemView.getContext(), 12f))))
                        .into(ivLogo);

            } else {
                // Clearing the request and the drawable stops a recycled row from showing another
                // item's image.
                Glide.with(holder.itemView.getContext()).clear(ivLogo);
                ivLogo.setImageDrawable(null);
            }
        }

    }

}
