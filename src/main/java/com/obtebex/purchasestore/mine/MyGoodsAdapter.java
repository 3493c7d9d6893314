/*
 * Binds each purchased-goods record to one list row through BaseQuickAdapter, which calls convert
 * for every row it shows. convert reads only the record's spu and first loads a rounded thumbnail
 * with Glide. It then fills the name, unit, sales and praise text, and picks which price to show
 * from the shop zone ids. Last it sets the credit, delivery and brand tags, each of which starts
 * hidden and is shown only by its own rule. dp2px turns the 8dp corner radius into pixels for the
 * screen's density.
 */
package com.obtebex.purchasestore.mine;

import android.annotation.SuppressLint;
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
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.mine.bean.MineGoodsRecordBean;

import org.jetbrains.annotations.NotNull;

@SuppressLint("NonConstantResourceId")
public class MyGoodsAdapter
        extends BaseQuickAdapter<MineGoodsRecordBean.RecordsBean, BaseViewHolder> {

    /**
     * Rounds to the nearest pixel, because adding 0.5 before the int cast turns truncation into
     * rounding for positive values. At density 2.75, 8dp gives 22.5 and then 22; at density 3 it
     * gives 24.5 and then 24.
     */
    public static int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public MyGoodsAdapter() {
        super(R.layout.app_item_mine_goods_recommend);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NotNull BaseViewHolder helper, MineGoodsRecordBean.RecordsBean data) {

        MineGoodsRecordBean.RecordsBean.SpuBean spu = data.getSpu();

        // A record without spu returns before any view is set, so the row's views keep whatever
        // they already held.
        if (spu == null) {
            return;
        }

        ImageView iv_logo1 = helper.getView(R.id.iv_logo1);
        String masterUrl = spu.getMasterUrl();
        if (!TextUtils.isEmpty(masterUrl)) {
            if (!masterUrl.startsWith("http")) {
                masterUrl = "https:" + masterUrl;
            }
            // One grey rounded shape covers loading, a failed load and a null model. The bitmap is
            // clipped to 8dp corners, converted to pixels by dp2px.
            Glide
                    .with(getContext())
                    .asBitmap()
                    .load(HomePageUtil.autoFixImgUrl(masterUrl))
                    .placeholder(R.drawable.app_shape_bg_f0f0f0_radius_8)
                    .error(R.drawable.app_shape_bg_f0f0f0_radius_8)
                    .fallback(R.drawable.app_shape_bg_f0f0f0_radius_8)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(dp2px(getContext(), 8f))))
                    .into(iv_logo1);
        } else {
            // An empty URL clears the image instead of starting a load, so no earlier picture
            // stays in this view.
            iv_logo1.setImageDrawable(null);
        }
        helper.setText(R.id.tv_name1, spu.getSpuName());

        // 小数点前的文本
        TextView price_front = helper.getView(R.id.price_front);
        // 小数点、小数点后的文本
        TextView price_after = helper.getView(R.id.price_after);

        // 会员价
        TextView tv_mart_price1 = helper.getView(R.id.tv_mart_price1);
        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        TextView tv_primary_umo = helper.getView(R.id.tv_primary_umo);
        // A unit such as 箱 is shown as /箱 after the price; without one the view is set to GONE and
        // takes no space.
        if (!TextUtils.isEmpty(spu.getPrimaryUmo())) {
            tv_primary_umo.setText("/" + spu.getPrimaryUmo());
            tv_primary_umo.setVisibility(View.VISIBLE);
        } else {
            tv_primary_umo.setVisibility(View.GONE);

        }

        // An empty value and the literal text null both count as no sales, so the label reads
        // 销量0件. Any other string is used as is, so 12 gives 销量12件.
        helper.setText(R.id.tv_sale_num1, "销量" + (TextUtils.isEmpty(spu.getSaleNum()) || "null".equals(spu.getSaleNum()) ? "0" : spu.getSaleNum()) + "件");
        try {
            if (!TextUtils.isEmpty(spu.getFavorableRate())) {
                // The int cast truncates instead of rounding, so 98.6 gives 获得98%好评. An empty rate
                // skips this block and sets no text here.
                String s = String.valueOf((int) Double.parseDouble(spu.getFavorableRate()));
                helper.setText(R.id.tv_praise_num1, "获得" + s + "%好评");
            }
        } catch (Exception e) {
            // Any rate that Double.parseDouble cannot read ends up here, and the label falls back
            // to 100%.
            helper.setText(R.id.tv_praise_num1, "获得100%好评");
        }
        helper.setText(R.id.tv_supplier_name1, spu.getSupplierName());
        // The default price is the no-tax price. splitPrice must return at least two elements, or
        // reading index 1 throws.
        String[] arryPrice = BaseUtils.splitPrice(spu.getNotaxPrice());
        price_front.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), arryPrice[0])); // 小数点前的文本
        price_after.setText(arryPrice[1]); // 小数点、小数点后的文本

        // The label starts empty and the original price hidden. Only the zone 100 branch below
        // sets the label again, so zone-price rows and rows without zones show no label.
        tv_mart_price1.setText("");
        tv_original_price.setVisibility(View.GONE);

        // 展示价格优先级：1、新企专享（100） 2、专区价(102、103、106、107)
        if (!BaseUtils.isEmptyList(spu.getShopZoneIds())) {
            // A 100 id anywhere in the list decides the price; otherwise the first id in the
            // 102/103/106/107 group does. So ["102","100"] shows the subsidized price.
            for (int i = 0; i < spu.getShopZoneIds().size(); i++) {
                // 1新企专享（100）
                if (spu.getShopZoneIds().get(i).equals("100")) {
                    tv_mart_price1.setText("新企专享价");
                    // Replaces the default no-tax price with the subsidized price, and the break
                    // keeps later ids from overriding it.
                    arryPrice = BaseUtils.splitPrice(spu.getSubsidizedPrice());
                    price_front.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), arryPrice[0])); // 小数点前的文本
                    price_after.setText(arryPrice[1]); // 小数点、小数点后的文本
                    break;
                } else if (!spu.getShopZoneIds().contains("100") && (spu.getShopZoneIds().get(i).equals("102") || spu.getShopZoneIds().get(i).equals("103")
                        || spu.getShopZoneIds().get(i).equals("106") || spu.getShopZoneIds().get(i).equals("107"))) {
                    // 2、专区价展示platformPrice
                    arryPrice = BaseUtils.splitPrice(spu.getPlatformPrice());
                    // Zone ids 102, 103, 106 and 107 all show platformPrice. The break stops at
                    // the first matching id.
                    price_front.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), arryPrice[0])); // 小数点前的文本
                    price_after.setText(arryPrice[1]); // 小数点、小数点后的文本
                    break;
                }
            }
        }

        // 账期标签
        TextView tv_tag_credit = helper.getView(R.id.tv_tag_credit);
        // 平台自营标签
        TextView tv_tag_goods = helper.getView(R.id.tv_tag_goods);
        // 品牌特供标签
        TextView tv_tag_brand = helper.getView(R.id.tv_tag_brand);
        // 时效保标签
        TextView tv_tag_hour = helper.getView(R.id.tv_tag_hour);
        // 品牌特供图标
        ImageView iv_brand_tag = helper.getView(R.id.iv_brand_tag);

        // 平台配送标签
        TextView tv_tag_platform_delivery = helper.getView(R.id.tv_tag_platform_delivery);
        // 平台48小时送达标签
        TextView tv_tag_48h = helper.getView(R.id.tv_tag_48h);
        // 快递标签
        TextView tv_tag_express = helper.getView(R.id.tv_tag_express);
        // 快递72小时送达标签
        TextView tv_tag_72h = helper.getView(R.id.tv_tag_72h);

        // 平台配送标签显示：有仓库时才显示
        tv_tag_platform_delivery.setVisibility(View.GONE);
        // 平台48小时送达标签显示 ：平台配送存在时才显示
        tv_tag_48h.setVisibility(View.GONE);
        // 快递标签显示：平台配送存在时，不显示，否则显示
        tv_tag_express.setVisibility(View.GONE);
        // 快递72小时送达标签显示：快递存在时，才显示
        tv_tag_72h.setVisibility(View.GONE);

        // 账期搜索标签显示：如果使用账户账期 为 1，显示账期标签，否则，不显示
        if ("1".equals(spu.getUseCreditPeriod())) {
            // Values 1 and 2 share the same blue text colour and background and differ only in
            // wording. Any other value, including null, hides the tag.
            tv_tag_credit.setText("账期");
            tv_tag_credit.setTextColor(getContext().getResources().getColor(R.color.color166BFF));
            tv_tag_credit.setBackgroundResource(R.drawable.app_shape_bg_edf4ff_radius_2);
            tv_tag_credit.setVisibility(View.VISIBLE);
        } else if ("2".equals(spu.getUseCreditPeriod())) { // 如果使用账户账期 为 2，显示 现结 标签，否则，不显示
            tv_tag_credit.setText("现结");
            tv_tag_credit.setTextColor(getContext().getResources().getColor(R.color.color166BFF));
            tv_tag_credit.setBackgroundResource(R.drawable.app_shape_bg_edf4ff_radius_2);
            tv_tag_credit.setVisibility(View.VISIBLE);
        } else {
            tv_tag_credit.setVisibility(View.GONE);
        }

        // 平台自营标签显示
        tv_tag_goods.setText("平台自营");
        // The self-operated tag is shown on every row that has a spu, whatever its data.
        tv_tag_goods.setTextColor(getContext().getResources().getColor(R.color.color166BFF));
        tv_tag_goods.setBackgroundResource(R.drawable.app_shape_bg_edf4ff_radius_2);
        tv_tag_goods.setVisibility(View.VISIBLE);

        // 配送方式显示：判断是否有仓库-->有仓库：表明平台配送，无仓库：表明采用快递
        Integer isInStock = spu.getIsInStock();
        // Null, or any value other than 1, takes the express branch. So each row shows exactly one
        // pair: platform delivery with 48h, or express with 72h.
        if (isInStock != null && isInStock == 1) {
            tv_tag_platform_delivery.setVisibility(View.VISIBLE);
            tv_tag_48h.setVisibility(View.VISIBLE);
        } else {
            tv_tag_express.setVisibility(View.VISIBLE);
            tv_tag_72h.setVisibility(View.VISIBLE);
        }

        // 品牌特供标签显示：隐藏
        tv_tag_brand.setVisibility(View.GONE);

        // 品牌特供图标显示：按品牌类型
        if (spu.getBrandType() != null) {
            // Brand types 1 and 2 each set their own icon resource; null or any other value hides
            // the icon.
            if (spu.getBrandType() == 1) {// 自营品牌
                iv_brand_tag.setVisibility(View.VISIBLE);
                iv_brand_tag.setImageResource(R.mipmap.icon_goods_tag_zypp);
            } else if (spu.getBrandType() == 2) {// 战略品牌
                iv_brand_tag.setVisibility(View.VISIBLE);
                iv_brand_tag.setImageResource(R.mipmap.icon_goods_tag_jyh);
            } else {
                iv_brand_tag.setVisibility(View.GONE);
            }
        } else {
            iv_brand_tag.setVisibility(View.GONE);
        }

        // 时效保标签显示：隐藏
        tv_tag_hour.setVisibility(View.GONE);

        // Marks this holder as not recyclable, so RecyclerView keeps it out of the recycled pool
        // instead of rebinding it to another position.
        helper.setIsRecyclable(false);
    }
}
