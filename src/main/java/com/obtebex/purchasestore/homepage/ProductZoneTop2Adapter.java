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

/**
 * Binds one product to item_product_zone_new_top2: a price split into two bold text parts, and a
 * main image with rounded corners.
 */
public class ProductZoneTop2Adapter extends BaseQuickAdapter<SearchGoodResponseDTO, BaseViewHolder> {
    public ProductZoneTop2Adapter() {
        super(R.layout.item_product_zone_new_top2);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodResponseDTO item) {
        SimpleDraweeView imgLogo = helper.getView(R.id.iv_logo);
        TextView pricefront = helper.getView(R.id.price_front);
        TextView priceafter = helper.getView(R.id.price_after);
        pricefront.getPaint().setFakeBoldText(true);
        priceafter.getPaint().setFakeBoldText(true);
        // Any exception from splitting or formatting the price, including one from a null item, is
        // swallowed. The price views are then cleared.
        try {
            String price[] = BaseUtils.splitPrice(item.getPlatformPrice());
            pricefront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), price[0]));
            priceafter.setText(price[1]);
        } catch (Exception e) {
            pricefront.setText("");
            priceafter.setText("");
        }

        if (item != null) {
            //加载商品主图
            String path = item.getMasterUrl();
            // With an empty path no load happens, and the image view is cleared so it does not
            // keep whatever it showed before.
            if (path != null && !TextUtils.isEmpty(path)) {
                Glide.with(helper.itemView.getContext()).load(HomePageUtil.autoFixImgUrl(path))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(12)))
                        .into(imgLogo);
            } else {
                Glide.with(helper.itemView.getContext()).clear(imgLogo);
                imgLogo.setImageDrawable(null);
            }
        }
    }
}
