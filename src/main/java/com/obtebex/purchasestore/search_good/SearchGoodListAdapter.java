/*
 * Binds each search-result good to one card layout in a BaseQuickAdapter-driven list. convert
 * fills the card in a fixed order: unit suffix, rating, sales, price by mall type and subsidy
 * flag, rounded image, service and brand tags, and finally the split price and name chosen by the
 * good's shop zone ids. The subsidy flag is the only adapter state that convert reads.
 * setSubsidyPrice only stores that flag, so it has to be called before rows are bound, or the list
 * rebound, for the change to show.
 */
package com.obtebex.purchasestore.search_good;

import android.content.Context;
import android.graphics.Paint;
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
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.homepage.bean.ConvertDataUtil;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

public class SearchGoodListAdapter extends BaseQuickAdapter<SearchGoodResponseDTO, BaseViewHolder> {
    /**
     * Only stored and returned by its getter and setter; convert does not read it.
     */
    private int mGoodsListTag = 0;
    /**
     * Read on every bind to choose between the subsidized price (true) and the no-tax price
     * (false); defaults to the no-tax price.
     */
    private boolean isSubsidyPrice = false;

    public SearchGoodListAdapter() {
        super(R.layout.list_item_search_good_card);
    }

    /**
     * Adds 0.5 before the int cast so the pixel count rounds to nearest, e.g. 8 dp at density 1.33
     * gives 10.64 + 0.5 = 11.14, which becomes 11.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public int getmGoodsListTag() {
        return mGoodsListTag;
    }

    public void setmGoodsListTag(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
    }

    private boolean profit;
    public void setProfit(boolean profit) {
        this.profit = profit;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchGoodResponseDTO pageItem) {


        // Both container visibilities are set on every bind so a recycled holder always shows the
        // linear card and never the grid one.
        holder.setGone(R.id.cl_grid_view, true);
        holder.setGone(R.id.cl_linear_view, false);
        ImageView iv_logo1 = holder.getView(R.id.iv_logo1);
        TextView tv_min_price1 = holder.getView(R.id.tv_min_price1);
        TextView tv_mart_price1 = holder.getView(R.id.tv_mart_price1);
        TextView tv_original_price = holder.getView(R.id.tv_original_price);
        TextView tv_name1 = holder.getView(R.id.tv_name1);
        ImageView iv_goods_tag1 = holder.findView(R.id.iv_goods_tag1);
        TextView price_front = holder.getView(R.id.price_front);
        TextView price_after = holder.getView(R.id.price_after);
        TextView primaryUmo = holder.getView(R.id.tv_primary_umo);
        // The else branch is needed because holders are reused: without it, an item with no unit
        // would show the previous item's "/unit".
        if (!TextUtils.isEmpty(pageItem.getPrimaryUmo())) {
            primaryUmo.setText("/" + pageItem.getPrimaryUmo());
            primaryUmo.setVisibility(View.VISIBLE);
        } else {
            primaryUmo.setVisibility(View.GONE);
        }
        // parseDouble throws on non-numeric text; the catch then shows a full rating for any
        // non-empty rate, e.g. "abc" becomes "获得100%好评".
        try {
            if (!TextUtils.isEmpty(pageItem.getFavorableRate())) {
                // The cast truncates, so "98.6" shows as 98%; an empty rate clears the text.
                int fr = (int) Double.parseDouble(pageItem.getFavorableRate());
                holder.setText(R.id.tv_praise_num1, TextUtils.isEmpty(pageItem.getFavorableRate()) ? "" : "获得" + fr + "%好评");
            } else {
                holder.setText(R.id.tv_praise_num1, "");
            }
        } catch (Exception e) {
            holder.setText(R.id.tv_praise_num1, TextUtils.isEmpty(pageItem.getFavorableRate()) ? "" : "获得100%好评");
        }
        String login_way = MMKVUtils.getData("login_way", "1");


        String saleNum = "0";
        // A null value, the literal text "null" and an empty string all fall back to "0", so the
        // line reads "销量0件".
        if (pageItem.getSaleNum() != null && !"null".equals(pageItem.getSaleNum()) && !TextUtils.isEmpty(pageItem.getSaleNum())) {
            saleNum = pageItem.getSaleNum();
        }
        holder.setText(R.id.tv_sale_num1, "销量" + saleNum + "件");
        holder.setText(R.id.tv_supplier_name1, pageItem.getSupplierName());

        // Mall type "2" and any unmatched type do the same thing under subsidy: subsidized price,
        // "专享价" label and a struck-through platform price. Type "3" uses the no-tax price and
        // hides the original price.
        if ("2".equals(pageItem.getMallType())) {
            if (isSubsidyPrice) {
                tv_min_price1.setText(BaseUtils.getText(pageItem.getSubsidizedPrice()));
                tv_mart_price1.setText("专享价");
                tv_original_price.setVisibility(View.VISIBLE);
                tv_original_price.setText("市场价¥" + pageItem.getPlatformPrice());
                // setFlags replaces every paint flag with strike-through alone, so anti-aliasing
                // has to be turned back on in the next line.
                tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_original_price.getPaint().setAntiAlias(true);//取消锯齿
            }

        } else if ("3".equals(pageItem.getMallType())) {
            if (isSubsidyPrice) {
                StringUtils.setGoodsPrice(tv_min_price1, ConvertDataUtil.processPriceString(ConvertDataUtil.getNotaxPrice(pageItem)));
                tv_original_price.setVisibility(View.GONE);
            }
        } else {
            if (isSubsidyPrice) {
                tv_min_price1.setText(BaseUtils.getText(pageItem.getSubsidizedPrice()));
                tv_mart_price1.setText("专享价");
                tv_original_price.setVisibility(View.VISIBLE);
                tv_original_price.setText("市场价¥" + pageItem.getPlatformPrice());
                tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_original_price.getPaint().setAntiAlias(true);//取消锯齿
            }
        }
        // Without subsidy, every mall type shows the no-tax price and hides the original price.
        if (!isSubsidyPrice) {
            StringUtils.setGoodsPrice(tv_min_price1, ConvertDataUtil.processPriceString(ConvertDataUtil.getNotaxPrice(pageItem)));
            tv_original_price.setVisibility(View.GONE);
        }

        // A non-empty URL is passed through autoFixImgUrl and loaded as a bitmap with 8 dp
        // corners. Otherwise the drawable is cleared so a reused view does not keep the previous
        // good's picture.
        if (pageItem != null && pageItem.getMasterUrl() != null && !TextUtils.isEmpty(pageItem.getMasterUrl())) {
            Glide.with(holder.itemView.getContext())
                    .asBitmap()//强制Glide返回一个Bitmap对象
                    .load(HomePageUtil.autoFixImgUrl(pageItem.getMasterUrl()))
                    .placeholder(R.drawable.app_shape_bg_f0f0f0_radius_8)//加载中图片
                    .error(R.drawable.app_shape_bg_f0f0f0_radius_8)//加载失败
                    .fallback(R.drawable.app_shape_bg_f0f0f0_radius_8)//url为空时图片
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(dp2px(getContext(), 8))))
                    .into(iv_logo1);
        } else {
            iv_logo1.setImageDrawable(null);
        }
        TextView tv_tag_credit = holder.getView(R.id.tv_tag_credit);
        TextView tv_tag_goods = holder.getView(R.id.tv_tag_goods);
        TextView tv_tag_brand = holder.getView(R.id.tv_tag_brand);
        TextView tv_tag_hour = holder.getView(R.id.tv_tag_hour);
        TextView tv_tag_platform_delivery = holder.getView(R.id.tv_tag_platform_delivery);
        TextView tv_tag_48h = holder.getView(R.id.tv_tag_48h);
        TextView tv_tag_express = holder.getView(R.id.tv_tag_express);
        TextView tv_tag_72h = holder.getView(R.id.tv_tag_72h);
        // All four delivery tags are hidden first; the stock check below then shows exactly one
        // pair.
        tv_tag_platform_delivery.setVisibility(View.GONE);
        tv_tag_48h.setVisibility(View.GONE);
        tv_tag_express.setVisibility(View.GONE);
        tv_tag_72h.setVisibility(View.GONE);
        // Credit period "1" shows "账期" and "2" shows "现结", both in the same blue style; any other
        // value, including null, hides the tag.
        if ("1".equals(pageItem.getUseCreditPeriod())) {
            tv_tag_credit.setText("账期");
            tv_tag_credit.setTextColor(getContext().getResources().getColor(R.color.color166BFF));
            tv_tag_credit.setBackgroundResource(R.drawable.app_shape_bg_edf4ff_radius_2);
            tv_tag_credit.setVisibility(View.VISIBLE);
        } else if ("2".equals(pageItem.getUseCreditPeriod())) {
            tv_tag_credit.setText("现结");
            tv_tag_credit.setTextColor(getContext().getResources().getColor(R.color.color166BFF));
            tv_tag_credit.setBackgroundResource(R.drawable.app_shape_bg_edf4ff_radius_2);
            tv_tag_credit.setVisibility(View.VISIBLE);
        } else {
            tv_tag_credit.setVisibility(View.GONE);
        }
        // The self-operated tag is shown for every item, whatever its data.
        tv_tag_goods.setText("平台自营");
        tv_tag_goods.setTextColor(getContext().getResources().getColor(R.color.color166BFF));
        tv_tag_goods.setBackgroundResource(R.drawable.app_shape_bg_edf4ff_radius_2);
        tv_tag_goods.setVisibility(View.VISIBLE);
        // isInStock is a boxed value, and the null check comes before == 1 so unboxing cannot
        // throw. Null or any value other than 1 shows the express and 72h tags.
        if (pageItem.getIsInStock() != null && pageItem.getIsInStock() == 1) {
            tv_tag_platform_delivery.setVisibility(View.VISIBLE);
            tv_tag_48h.setVisibility(View.VISIBLE);
        } else {
            tv_tag_express.setVisibility(View.VISIBLE);
            tv_tag_72h.setVisibility(View.VISIBLE);
        }
        ImageView iv_brand_tag = holder.getView(R.id.iv_brand_tag);
        tv_tag_brand.setVisibility(View.GONE);
        // The null check guards the unboxing in the comparisons. Brand type 1 and 2 each pick an
        // icon; null or any other value hides it.
        if (pageItem.getBrandType() != null) {
            if (pageItem.getBrandType() == 1) {
                iv_brand_tag.setVisibility(View.VISIBLE);
                iv_brand_tag.setImageResource(R.mipmap.icon_goods_tag_zypp);
            } else if (pageItem.getBrandType() == 2) {
                iv_brand_tag.setVisibility(View.VISIBLE);
                iv_brand_tag.setImageResource(R.mipmap.icon_goods_tag_jyh);
            } else {
                iv_brand_tag.setVisibility(View.GONE);
            }
        } else {
            iv_brand_tag.setVisibility(View.GONE);
        }
        // The hour tag is hidden on every bind and never shown.
        tv_tag_hour.setVisibility(View.GONE);

        // Zone ids are scanned in order. The first "100", or the first of "102", "103", "106" or
        // "107", sets the price and returns. Any other id writes the no-tax price and the loop
        // goes on, so with ["5","100"] the no-tax price is written first and then overwritten by
        // the subsidized price.
        if (!BaseUtils.isEmptyList(pageItem.getShopZoneIds())) {

            for (int i = 0; i < pageItem.getShopZoneIds().size(); i++) {
                if (pageItem.getShopZoneIds().get(i).equals("100")) {//新企专享价
                    tv_mart_price1.setText("新企专享价");
                    // splitPrice's two elements are used separately: element 0 goes into the
                    // formatted front string and element 1 is shown as it is.
                    String[] strings = BaseUtils.splitPrice(pageItem.getSubsidizedPrice());
                    price_front.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), strings[0]));
                    price_after.setText(strings[1]);
                    tv_name1.setText(pageItem.getSpuName());
                    return;
                } else if (pageItem.getShopZoneIds().get(i).equals("102") || pageItem.getShopZoneIds().get(i).equals("103") || pageItem.getShopZoneIds().get(i).equals("106") || pageItem.getShopZoneIds().get(i).equals("107")) {
                    String[] strings = BaseUtils.splitPrice(pageItem.getPlatformPrice());
                    price_front.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), strings[0]));
                    price_after.setText(strings[1]);
                    tv_name1.setText(pageItem.getSpuName());
                    return;
                } else {
                    // Any other zone clears the label, so a label set earlier by the subsidy
                    // branch does not stay on the card.
                    tv_mart_price1.setText("");
                    String[] strings = BaseUtils.splitPrice(pageItem.getNotaxPrice());
                    price_front.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), strings[0]));
                    price_after.setText(strings[1]);
                    tv_name1.setText(pageItem.getSpuName());
                }
            }
        } else {
            // With no zone ids, the card gets the same empty label and no-tax split price as an
            // unmatched zone.
            tv_mart_price1.setText("");
            String[] strings = BaseUtils.splitPrice(pageItem.getNotaxPrice());
            price_front.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), strings[0]));
            price_after.setText(strings[1]);
            tv_name1.setText(pageItem.getSpuName());
        }
    }

    /**
     * Has no effect on rows that are already bound, since nothing here triggers a rebind.
     */
    public void setSubsidyPrice(boolean subsidyPrice) {
        isSubsidyPrice = subsidyPrice;
    }
}
