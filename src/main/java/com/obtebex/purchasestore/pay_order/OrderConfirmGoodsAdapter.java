/*
 * Binds one ConfirmOrderBean.ShopOrderGoodsListDTO per row on the order confirmation screen,
 * showing image, name, formatted price, spec text, quantity, remark, delivery address and the
 * address section. The parent OrderConfirmCompanyAdapter sets showAddress and listens for the
 * three child click views registered in the constructor. Unlike OrderConfirmGoods2Adapter, there
 * is no warehouse handling.
 */
package com.obtebex.purchasestore.pay_order;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.shopping_cart.bean.ConfirmOrderBean;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;

import java.util.stream.Collectors;

public class OrderConfirmGoodsAdapter extends BaseQuickAdapter<ConfirmOrderBean.ShopOrderGoodsListDTO, BaseViewHolder> {
    private boolean showAddress = false;

    public OrderConfirmGoodsAdapter() {
        // Same item layout as OrderConfirmGoods2Adapter, but tv_warehouse_name is not registered
        // for clicks.
        super(R.layout.item_order_confirm_goods);
        addChildClickViewIds(R.id.tv_order_desc_info);
        addChildClickViewIds(R.id.tv_address_name);
        addChildClickViewIds(R.id.tv_goods_name);
    }

    public boolean isShowAddress() {
        return this.showAddress;
    }

    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderBean.ShopOrderGoodsListDTO item) {
        SimpleDraweeView ivGoodsImg = (SimpleDraweeView) helper.findView(R.id.iv_goods_img);
        TextView tvAddressName = (TextView) helper.findView(R.id.tv_address);
        // String.valueOf turns a null price into the text "null" before keepNo formats it.
        helper.setText(R.id.tv_price, "¥" + StringUtils.keepNo("" + String.valueOf(item.getPrice()), 2, 4));
        String orderDef = "";
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // The spec text uses the model when it is present and otherwise falls back to the norm
        // JSON.
        if (TextUtils.isEmpty(item.getModel())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The norm JSON is parsed with the shopping_cart.bean ShoppingCartBean's
                // GoodNormsDTO type and its values are joined by spaces; this needs API 24 or
                // later.
                helper.setText(R.id.tv_goods_sku, GsonUtils.toList(item.getNorm(), ShoppingCartBean.CartsDTO.SkuDTO.GoodNormsDTO.class).stream().map(ShoppingCartBean.CartsDTO.SkuDTO.GoodNormsDTO::getNormValue).collect(Collectors.joining(" ")));
            } else {
                helper.setText(R.id.tv_goods_sku, "默认");
            }
        } else {
            // HTML non-breaking-space entities become full-width spaces.
            helper.setText(R.id.tv_goods_sku, item.getModel().replaceAll("&nbsp;", "　"));
        }
        helper.setText(R.id.tv_goods_number, "x" + item.getQuantity());
        helper.setText(R.id.tv_order_desc_info, TextUtils.isEmpty(item.getRemark()) ? orderDef : item.getRemark());
        // An empty or null delivery address leaves the field blank, so the required-field label
        // beside it stays the prompt.
        helper.setText(R.id.tv_address_name, !TextUtils.isEmpty(item.getDeliveryAddress()) ? item.getDeliveryAddress() : orderDef);
        // The address block is hidden unless the parent has enabled showAddress.
        helper.setGone(R.id.cl_address, !this.showAddress);
        tvAddressName.setText(Html.fromHtml("选择地址&nbsp;<font color=\"#FF4D4F\">*</font>"));
        FrescoUtil.loadImage(ivGoodsImg, BaseUtils.getHttps(item.getMasterPicture()));
    }
}
