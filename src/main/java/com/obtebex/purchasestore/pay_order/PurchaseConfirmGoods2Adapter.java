/*
 * Binds one cart entry per row of a supplier's goods list: image, name, quantity, unit price and a
 * spec line. Only the goods name view is registered for child clicks, and the parent supplier
 * adapter listens for those clicks to report the tapped entry.
 */
package com.obtebex.purchasestore.pay_order;

import android.os.Build;
import android.text.TextUtils;

import cn.hutool.core.collection.CollectionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.bean.ShoppingCartBean;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;

import java.util.stream.Collectors;

public class PurchaseConfirmGoods2Adapter extends BaseQuickAdapter<ShoppingCartBean.CartsDTO,
        BaseViewHolder> {


    public PurchaseConfirmGoods2Adapter() {
        super(R.layout.item_purchase_confirm_goods);
        addChildClickViewIds(R.id.tv_goods_name);
    }

    /**
     * All four conditions must hold: at least one activity zone, a non-empty display list
     * containing the string "1", and a non-null activity price. For example, displays ["0"] fall
     * back to the show price.
     */
    public boolean isActivityPrice(ShoppingCartBean.CartsDTO.SkuDTO item) {
        return CollectionUtil.isNotEmpty(item.getActivityZoneNames())
                && CollectionUtil.isNotEmpty(item.getApplicationDisplays())
                && item.getApplicationDisplays().contains("1")
                && item.getActivityPrice() != null;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean.CartsDTO item) {
        SimpleDraweeView simpleDraweeView = helper.findView(R.id.iv_goods_img);
        ShoppingCartBean.CartsDTO.SkuDTO sku = item.getSku();
        // Rows whose sku is null are not filled in at all.
        if (sku != null) {
            FrescoUtil.loadImage(simpleDraweeView, BaseUtils.getHttps(sku.getAbsolutePath()));
            helper.setText(R.id.tv_goods_name, sku.getSpuName());
            helper.setText(R.id.tv_goods_number, ("x" + item.getCount()));
            // Uses the activity price when isActivityPrice passes and the show price otherwise,
            // then hands its string form to StringUtils.keepNo with 2 and 4 before the ¥ sign is
            // prepended.
            helper.setText(R.id.tv_price, "¥" + StringUtils.keepNo("" + (isActivityPrice(sku) ? sku.getActivityPrice() : sku.getShowPrice()), 2, 4));
            // With no model text, the spec line comes from the JSON norm list: each entry's
            // normValue joined by single spaces, so values Red and XL give "Red XL".
            if (TextUtils.isEmpty(sku.getModel())) {
                // Streams need API 24 (N), so older devices show a fixed default label instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_goods_sku,
                            GsonUtils.toList(sku.getNorm(), ShoppingCartBean.CartsDTO.SkuDTO.GoodNormsDTO.class)
                                    .stream().map(ShoppingCartBean.CartsDTO.SkuDTO.GoodNormsDTO::getNormValue).collect(Collectors.joining(" ")));
                } else {
                    helper.setText(R.id.tv_goods_sku, "默认");
                }

            } else {
                // Each &nbsp; entity is replaced by a full-width space (U+3000).
                helper.setText(R.id.tv_goods_sku, sku.getModel().replaceAll("&nbsp;", "　"));
            }
        }
    }
}
