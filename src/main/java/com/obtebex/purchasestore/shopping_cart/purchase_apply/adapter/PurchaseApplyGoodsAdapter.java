/*
 * Fills one product row of the order confirmation list from a PurchaseApplyItemDTO and its nested
 * SkuDTO: image, name, quantity, brand and model, code, unit price and subtotal. The unit price
 * prefers the sku's showPrice and falls back to price. The subtotal is that unit price times the
 * item count, and both are printed with two decimals.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.DensityUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.PurchaseApplyItemDTO;

import java.text.DecimalFormat;

/**
 * Description: 采购申请-确认订单界面中body部分的商品item
 */
public class PurchaseApplyGoodsAdapter extends BaseQuickAdapter<PurchaseApplyItemDTO, BaseViewHolder>{

    /**
     * The pattern "#0.00" always prints two decimals and at least one integer digit, so 0 shows as
     * 0.00 and 12.5 as 12.50.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    public PurchaseApplyGoodsAdapter() {
        super(R.layout.app_item_plan_info_detail_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, PurchaseApplyItemDTO item) {
        // Returning early leaves a recycled row showing whatever an earlier binding put there.
        if(item==null || item.getSku() == null) return;
        PurchaseApplyItemDTO.SkuDTO sku = item.getSku();

        // 商品icon
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        String skuImage = HomePageUtil.autoFixImgUrl(sku.getAbsolutePath());
        if (!TextUtils.isEmpty(skuImage)) {
            Glide.with(getContext())
                    .load(skuImage)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(getContext(), 4.0F))))
                    .placeholder(R.mipmap.app_goods_default_icon)
                    .error(R.mipmap.app_goods_default_icon)
                    .into(ivIcon);
        } else {
            // Clearing cancels any load still pending on this recycled view, so a late image from
            // an earlier item cannot replace the default icon.
            Glide.with(getContext()).clear(ivIcon);
            ivIcon.setImageResource(R.mipmap.app_goods_default_icon);
        }

        // 商品名称(sku的spuName字段)
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(sku.getSpuName());

        // 该sku成交数量
        TextView tvGoodsNum = (TextView) holder.getView(R.id.tv_goods_num);
        tvGoodsNum.setText("x" + item.getCount());

        // 品牌与规格型号(sku的brandName和model字段)
        TextView tvDetail = (TextView) holder.getView(R.id.tv_goods_detail);
        String brandName = (TextUtils.isEmpty(sku.getBrandName())) ? "" : sku.getBrandName();
        // Brand and model join with two spaces. A missing model leaves only the brand, and a
        // missing brand leaves a leading two-space gap before the model.
        String brandDetail = (TextUtils.isEmpty(sku.getModel())) ? brandName : brandName + "  " + sku.getModel();
        tvDetail.setText(brandDetail);

        // 编码(sku的skuCode字段)
        TextView tvSkuCode = (TextView) holder.getView(R.id.tv_code_unitName);
        tvSkuCode.setText(sku.getSkuCode());

        // 该sku成交单价
        TextView tvTitle = holder.getView(R.id.tv_money_title);
        tvTitle.setText("单价");
        TextView tvUnitPrice = holder.getView(R.id.tv_estimated_unit_price);
        Double goodsPrice = (sku.getShowPrice() != null)? sku.getShowPrice(): sku.getPrice();
        double unitPrice = (goodsPrice != null) ? goodsPrice : 0;
        tvUnitPrice.setText("¥" + decimalFormat.format(unitPrice));

        // 该sku小计价格
        TextView tvSubtotal = holder.getView(R.id.tv_total_estimate_price);
        // Example: unit price 12.5 and count 3 give 37.5, shown as ¥37.50; with no price at all,
        // every count gives ¥0.00.
        double subtotal = unitPrice * item.getCount();
        tvSubtotal.setText("¥" + decimalFormat.format(subtotal));
    }
}
