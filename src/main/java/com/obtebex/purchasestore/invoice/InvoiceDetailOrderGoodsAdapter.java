/*
 * Binds one ordered goods line for the invoice detail: the price prefixed with ¥, the name, the
 * spec text, the quantity prefixed with x, and an image loaded through FrescoUtil. The order-note
 * and address text is cleared or filled on every bind, but both containers are hidden.
 */
package com.obtebex.purchasestore.invoice;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.bean.OrderBean;

public class InvoiceDetailOrderGoodsAdapter extends BaseQuickAdapter<OrderBean.RecordsDTO.OrderGoodsListDTO, BaseViewHolder> {

    public InvoiceDetailOrderGoodsAdapter() {
        super(R.layout.item_invoice_detail_order_goods);
        // Registers both text views so taps on them reach the adapter's child-click listener.
        addChildClickViewIds(R.id.tv_order_desc_info);
        addChildClickViewIds(R.id.tv_address_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.RecordsDTO.OrderGoodsListDTO item) {
        SimpleDraweeView iv = helper.findView(R.id.iv_goods_img);
        TextView goodsAddress = helper.findView(R.id.tv_address);

        helper.setText(R.id.tv_price,"¥" + item.getPrice());
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // A null or empty spec shows "默认"; each "&nbsp;" becomes a full-width space.
        helper.setText(R.id.tv_goods_sku, (TextUtils.isEmpty(item.getStandard())?"默认":item.getStandard()).replaceAll("&nbsp;", "　"));
        helper.setText(R.id.tv_goods_number,"x" + item.getQuantity());

        // The note text is reset on every bind because holders are reused, so a row never keeps a
        // previous item's text.
        helper.setText(R.id.tv_order_desc_info,"");
        String content = "";
        // A null or empty delivery address leaves the address text as the empty string.
        if(!TextUtils.isEmpty(item.getDeliveryAddress())){
            content = item.getDeliveryAddress();
        }
        helper.setText(R.id.tv_address_name, content);
        helper.setGone(R.id.cl_address, true);
        helper.setGone(R.id.cl_order_desc, true);

        // The picture path goes through BaseUtils.getHttps before Fresco loads it into the drawee
        // view.
        FrescoUtil.loadImage(iv, BaseUtils.getHttps(item.getMasterPicture()));

    }

}
