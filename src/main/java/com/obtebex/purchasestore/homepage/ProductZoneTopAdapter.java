/*
 * Binds search results into grid items that show the product image with rounded corners and a
 * price split into two bold text parts.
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

public class ProductZoneTopAdapter extends BaseQuickAdapter<SearchGoodResponseDTO, BaseViewHolder> {
    /**
     * Rows are inflated from item_product_zone_new_top; BaseQuickAdapter recycles views and calls
     * convert for each row.
     */
    public ProductZoneTopAdapter() {
        super(R.layout.item_product_zone_new_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodResponseDTO item) {
        SimpleDraweeView imgLogo = helper.getView(R.id.iv_logo);
        TextView pricefront = helper.getView(R.id.price_front);
        TextView priceafter = helper.getView(R.id.price_after);
        // The paint flag is applied on every bind, so each recycled row draws both price parts
        // bold.
        pricefront.getPaint().setFakeBoldText(true);
        priceafter.getPaint().setFakeBoldText(true);
        // Exceptions while splitting or formatting the price, a null item among them, are dropped
        // silently, and the price views are cleared.
        try {
            // The first part fills the front-price format string and the second is shown as is; if
            // fewer than two parts come back, the index error lands in the catch below.
            String price[] = BaseUtils.splitPrice(item.getPlatformPrice());
            pricefront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), price[0]));
            priceafter.setText(price[1]);
        }catch (Exception e){
            pricefront.setText("");
            priceafter.setText("");
        }

        // A null item skips the image step, so the row keeps whatever image the recycled view last
        // showed.
        if (item != null) {
            //加载商品主图
            String path = item.getMasterUrl();
            if (path != null&& !TextUtils.isEmpty(path)) {
                // Corners are rounded with a 12-pixel radius. With an empty path the view is
                // cleared.
                Glide.with(helper.itemView.getContext()).load(HomePageUtil.autoFixImgUrl(path))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(12)))
                        .into(imgLogo);
            } else {
                Glide.with(helper.itemView.getContext()).clear(imgLogo);
            }
        }
    }
}
