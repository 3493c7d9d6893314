/*
 * Binds one row of the product zone's bottom list: the name, a bold price split in two parts, the
 * sale count, a rounded image, and tag images chosen from the mall type and the credit-period
 * flag. Rows are recycled, so every bind sets each text and the payment tag again. It also hides
 * the second tag before deciding whether to show it.
 */
package com.obtebex.purchasestore.homepage;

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
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

public class ProductZoneLBAdapter extends BaseQuickAdapter<SearchGoodResponseDTO, BaseViewHolder> {

    private String zoneId;

    public ProductZoneLBAdapter(String zoneId) {
        super(R.layout.item_product_zone_bottom);
        this.zoneId=zoneId;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchGoodResponseDTO item) {
        ImageView iv_logo1 = holder.getView(R.id.iv_logo1);
        TextView tv_name1 = holder.getView(R.id.tv_name1);
        TextView price_front = holder.getView(R.id.price_front);
        TextView price_after = holder.getView(R.id.price_after);
        ImageView iv_huodong = holder.findView(R.id.iv_huodong);
        ImageView iv_bottom_icon = holder.findView(R.id.iv_bottom_icon);
        TextView tv_sale_num = holder.findView(R.id.tv_sale_num);
        tv_name1.setText(item.getSpuName());
        price_front.getPaint().setFakeBoldText(true);
        price_after.getPaint().setFakeBoldText(true);
        // The price is split in two: the first part goes through the front-price format string and
        // the second is shown as is. If splitting throws, both price views are cleared.
        try {
            String[] prices = BaseUtils.splitPrice(item.getPlatformPrice());
            price_front.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), prices[0]));
            // A split with fewer than two parts throws on index 1 and lands in the same catch.
            price_after.setText(prices[1]);
        } catch (Exception e) {
            price_front.setText("");
            price_after.setText("");
        }
        // A null sale count shows as 0. Otherwise the value is appended to the prefix as is.
        if (item.getSaleNum() != null) {
            tv_sale_num.setText("热卖" + item.getSaleNum());
        } else {
            tv_sale_num.setText("热卖0");

        }
        // The image is loaded only for a non-empty URL, with 12px rounded corners. Otherwise any
        // pending load is cleared and the view is emptied.
        if (item != null && item.getMasterUrl() != null && !TextUtils.isEmpty(item.getMasterUrl())) {
            // The URL goes through HomePageUtil.autoFixImgUrl before it is loaded.
            Glide.with(holder.itemView.getContext()).load(HomePageUtil.autoFixImgUrl(item.getMasterUrl())).apply(RequestOptions.bitmapTransform(new RoundedCorners(12)))
                    .into(iv_logo1);
        } else {
            Glide.with(holder.itemView.getContext()).clear(iv_logo1);
            iv_logo1.setImageDrawable(null);
        }

        // iv_send_hours1 is hidden on each bind and shown again only in the fallback branches
        // below. This stops a recycled row from keeping an earlier item's tag when the mall type
        // is "2" or "3". iv_huodong is always visible.
        holder.setGone(R.id.iv_send_hours1,true);
        iv_huodong.setVisibility(View.VISIBLE);

        // 按商城类型和账期标记选择支付标签
        if ("2".equals(item.getMallType())) {
            holder.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_xx_tag);
        } else if ("3".equals(item.getMallType())) {
            holder.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_xj_tag);
        } else {
            if ("1".equals(item.getUseCreditPeriod())) {
                holder.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_zq_tag);
                holder.setGone(R.id.iv_send_hours1, false);
                holder.setImageResource(R.id.iv_send_hours1, R.mipmap.app_goods_list_zy_tag);
            }else{
                holder.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_xj_tag);
                holder.setGone(R.id.iv_send_hours1, false);
                holder.setImageResource(R.id.iv_send_hours1, R.mipmap.app_goods_list_pp_tag);
            }
        }


    }
}
