/*
 * Binds one goods line of an order into an item_order_confirm_goods row, showing price, name, spec
 * text, quantity and picture. The address and order-description sections of that shared layout are
 * hidden.
 */
package com.obtebex.purchasestore.mine.invoice;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.bean.OrderBean;

public class ApplyInvoiceOrderGoodsAdapter extends BaseQuickAdapter<OrderBean.RecordsDTO.OrderGoodsListDTO, BaseViewHolder> {

    public ApplyInvoiceOrderGoodsAdapter() {
        super(R.layout.item_order_confirm_goods);
        // Registers the description view and the address-name view for child clicks, so a
        // child-click listener on this adapter would receive taps on them.
        addChildClickViewIds(R.id.tv_order_desc_info);
        addChildClickViewIds(R.id.tv_address_name);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderBean.RecordsDTO.OrderGoodsListDTO shopCartItemBean) {

        SimpleDraweeView ivGoodsImg=holder.findView(R.id.iv_goods_img);
        TextView tvAddress=holder.findView(R.id.tv_address);

        holder.setText(R.id.tv_price, "¥" + shopCartItemBean.getPrice());
        holder.setText(R.id.tv_goods_name, shopCartItemBean.getGoodsName());
        // An empty standard falls back to "默认". Every literal "&nbsp;" is replaced with a
        // full-width space.
        holder.setText(R.id.tv_goods_sku, (TextUtils.isEmpty(shopCartItemBean.getStandard())?"默认":shopCartItemBean.getStandard()).replaceAll("&nbsp;","　"));
        // The quantity is shown after an x, so a quantity of 3 gives "x3".
        holder.setText(R.id.tv_goods_number, "x" + shopCartItemBean.getQuantity());



        // The description is cleared on every bind so text from an earlier row cannot remain. A
        // null or empty delivery address becomes an empty string.
        holder.setText(R.id.tv_order_desc_info, "");
        holder.setText(R.id.tv_address_name, !TextUtils.isEmpty(shopCartItemBean.getDeliveryAddress()) ? shopCartItemBean.getDeliveryAddress() : "");
        // Both optional sections are set gone, so each row in this list shows only the goods part
        // of the layout.
        holder.setGone(R.id.cl_address, true);
        holder.setGone(R.id.cl_order_desc, true);

        // The picture address goes through BaseUtils.getHttps before Fresco loads it into the
        // drawee view.
        FrescoUtil.loadImage(ivGoodsImg, BaseUtils.getHttps(shopCartItemBean.getMasterPicture()));
    }
}
