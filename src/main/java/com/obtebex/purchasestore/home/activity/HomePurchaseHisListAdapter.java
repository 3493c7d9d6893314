/*
 * Binds rows of previously purchased goods: image, sales count, a price and label chosen by shop
 * zone, and a cart quantity stepper. Each bind picks the price and its label from the item's zone
 * ids. It then calls setCount with the item's cart count, which shows either the add-to-cart icon
 * or the quantity controls. The reduce, add and add-to-cart views are registered as child-click
 * views, so the hosting screen handles their taps through the base adapter. Taps on the row body
 * go to the public onItemClickListener field.
 */
package com.obtebex.purchasestore.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

public class HomePurchaseHisListAdapter extends BaseQuickAdapter<SearchGoodResponseDTO, BaseViewHolder> {

    /**
     * Invoked by each row's body click with 0 and the row position; the host assigns this field
     * directly.
     */
    public OnItemClickListener onItemClickListener;
    /**
     * These three fields hold the views of the row bound most recently by convert, and setCount
     * writes to whichever row that is.
     */
    private TextView localNumberText;
    private ImageView  tvAddShopping;
    private LinearLayout llAddCount;

    public HomePurchaseHisListAdapter() {
        super(R.layout.list_item_home_purchase_his);
        // Registering these ids sends taps on them to the adapter's child-click listener rather
        // than to the row's item click.
        addChildClickViewIds(R.id.number_reduce);
        addChildClickViewIds(R.id.number_add);
        addChildClickViewIds(R.id.tv_add_shopping);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodResponseDTO item) {
        ConstraintLayout clLinearView = helper.getView(R.id.cl_linear_view);
        ImageView ivLogo = helper.getView(R.id.iv_logo1);
        TextView tvName = helper.getView(R.id.tv_name1);
        TextView tvPriceFront = helper.getView(R.id.price_front);
        TextView tvPriceAfter = helper.getView(R.id.price_after);
        TextView tvMartPrice = helper.getView(R.id.tv_mart_price1);
        TextView tvPriceReduction = helper.getView(R.id.iv_price_reduction1);
        NoDoubleClickImageView numberReduce = helper.getView(R.id.number_reduce);
        NoDoubleClickImageView numberAdd = helper.getView(R.id.number_add);
        localNumberText = helper.getView(R.id.number_text);
        tvAddShopping = helper.getView(R.id.tv_add_shopping);
        llAddCount = helper.getView(R.id.ll_add_count);
        //图片
        if (item != null && item.getMasterUrl()!=null && !TextUtils.isEmpty(item.getMasterUrl())) {
            Glide.with(helper.itemView.getContext()).load(HomePageUtil.autoFixImgUrl(item.getMasterUrl())).apply(RequestOptions.bitmapTransform(new RoundedCorners(12))).into(ivLogo);
        } else {
            // Clearing the Glide request and the drawable keeps a recycled row from showing the
            // previous item's image.
            Glide.with(helper.itemView.getContext()).clear(ivLogo);
            ivLogo.setImageDrawable(null);
        }
        //销量
        tvPriceReduction.setText("" + item.getSaleNum());
        if (!BaseUtils.isEmptyList(item.getShopZoneIds())) {
            // Walks the zone ids in order. The first id that is 100, or one of 102/103/106/107,
            // decides the price and stops the loop; any other id writes the untaxed price and
            // keeps looking. For ids [5, 102], the untaxed price is written first and then
            // replaced by the platform price.
            for (int i = 0; i < item.getShopZoneIds().size(); i++) {
                if (item.getShopZoneIds().get(i).equals("100")) {
                    // splitPrice yields the two parts shown in the front and after text views;
                    // zone 100 uses the subsidized price.
                    String[] split = BaseUtils.splitPrice(item.getSubsidizedPrice());
                    tvPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), split[0]));
                    tvPriceAfter.setText(split[1]);
                    tvName.setText(item.getSpuName());
                    break;
                } else if (item.getShopZoneIds().get(i).equals("102") || item.getShopZoneIds().get(i).equals("103") || item.getShopZoneIds().get(i).equals("106") || item.getShopZoneIds().get(i).equals("107")) {
                    String[] split = BaseUtils.splitPrice(item.getPlatformPrice());
                    tvPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), split[0]));
                    tvPriceAfter.setText(split[1]);
                    tvName.setText(item.getSpuName());
                    break;
                } else {
                    String[] notaxPrice = BaseUtils.splitPrice(item.getNotaxPrice());
                    tvPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), notaxPrice[0]));
                    tvPriceAfter.setText(notaxPrice[1]);
                    tvName.setText(item.getSpuName());
                }
            }
        } else {
            // With no zone ids the untaxed price is shown.
            String[] split = BaseUtils.splitPrice(item.getNotaxPrice());
            tvPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), split[0]));
            tvPriceAfter.setText(split[1]);
            tvName.setText(item.getSpuName());
        }
        clLinearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position is read at click time, so it follows the row after inserts
                // or moves; the first argument is always 0 from this adapter.
                onItemClickListener.onItemClick(0, helper.getAdapterPosition());
            }
        });
        //专区
        if (!BaseUtils.isEmptyList(item.getShopZoneIds())) {
            // Uses the same zone order as the price loop so the label matches the shown price: 100
            // gets the new-enterprise label, the four subsidy zones get the subsidized label, and
            // anything else gets the untaxed label.
            for (int i = 0; i < item.getShopZoneIds().size(); i++) {
                if (item.getShopZoneIds().get(i).equals("100")) {
                    tvMartPrice.setText("新企专享价");
                    break;
                } else if (item.getShopZoneIds().get(i).equals("102") || item.getShopZoneIds().get(i).equals("103") || item.getShopZoneIds().get(i).equals("106") || item.getShopZoneIds().get(i).equals("107")) {
                    tvMartPrice.setText("补贴价");
                    break;
                } else {
                    tvMartPrice.setText("未税价");
                }
            }
        } else {
            tvMartPrice.setText("未税价");
        }
        //已加入购物车的商品数量
        Integer shoppingCount = item.getShoppingCount();
        // A null cart count is treated as 0, which shows the add-to-cart icon.
        setCount(shoppingCount != null ? shoppingCount : 0);
    }


    /**
     * 设置数量
     */
    public void setCount(int count) {
        // A positive count hides the add icon and shows the stepper with that number. Zero or a
        // negative count does the reverse and resets the text to 0.
        if (count > 0) {
            tvAddShopping.setVisibility(View.GONE);
            llAddCount.setVisibility(View.VISIBLE);
            localNumberText.setText(count + "");
        } else {
            tvAddShopping.setVisibility(View.VISIBLE);
            llAddCount.setVisibility(View.GONE);
            localNumberText.setText("0");
        }
    }

    /**
     * The adapter only ever passes 0 for isYes.
     */
    public interface OnItemClickListener {
        public void onItemClick(int isYes, int position);

    }
}
