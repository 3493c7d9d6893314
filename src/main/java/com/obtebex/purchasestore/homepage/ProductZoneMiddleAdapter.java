/*
 * Binds a compact product card from item_product_zone_new_top3: a bold two-part price, the name,
 * the sale count with a unit suffix, and an image loaded by Glide into a SimpleDraweeView with
 * 12px rounded corners. Unlike the bottom list, it sets no tag images and takes no constructor
 * arguments.
 */
package com.obtebex.purchasestore.homepage;

import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

public class ProductZoneMiddleAdapter extends BaseQuickAdapter<SearchGoodResponseDTO, BaseViewHolder> {

    public ProductZoneMiddleAdapter() {
        super(R.layout.item_product_zone_new_top3);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchGoodResponseDTO item) {
        SimpleDraweeView iv_logo = holder.getView(R.id.iv_logo);
        TextView price_front = holder.getView(R.id.price_front);
        TextView price_after = holder.getView(R.id.price_after);
        TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
        TextView tv_goods_num = holder.getView(R.id.tv_goods_num);
        price_front.getPaint().setFakeBoldText(true);
        price_after.getPaint().setFakeBoldText(true);
        // The same price split as the bottom list. On any exception, both price views are cleared.
        try {
            String[] prices = BaseUtils.splitPrice(item.getPlatformPrice());
            price_front.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), prices[0]));
            // A split with fewer than two parts throws on index 1 and is caught below.
            price_after.setText(prices[1]);
        } catch (Exception e) {
            price_front.setText("");
            price_after.setText("");
        }
        tv_goods_name.setText(item.getSpuName());
        // The sale count is concatenated as is between "热卖" and "件"; a missing count is shown as 0.
        tv_goods_num.setText("热卖"+(item.getSaleNum() == null ? "0" : item.getSaleNum())+"件");
        // A non-empty URL goes through HomePageUtil.autoFixImgUrl before it is loaded. A null or
        // empty URL only clears this view's Glide request.
        if (item != null && item.getMasterUrl() != null && !TextUtils.isEmpty(item.getMasterUrl())) {
            Glide.with(holder.itemView.getContext()).load(HomePageUtil.autoFixImgUrl(item.getMasterUrl())).apply(RequestOptions.bitmapTransform(new RoundedCorners(12)))
                    .into(iv_logo);
        } else {
            Glide.with(holder.itemView.getContext()).clear(iv_logo);
        }
    }
}
