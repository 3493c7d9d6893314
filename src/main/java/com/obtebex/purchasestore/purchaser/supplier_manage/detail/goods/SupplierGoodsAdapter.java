/*
 * Binds each supplier goods record to one list row. It loads the main image with Fresco and fills
 * in the name, brand, minimum purchase count and sales count. It then picks a price from the
 * record's supplier flag and origin, puts "¥" in front, formats it with StringUtils.keepNo, and
 * styles only the sign with spans. The row layout is fixed in the constructor, and the list itself
 * comes from the caller through setNewInstance.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.goods;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierGoodsListVO;

public class SupplierGoodsAdapter extends BaseQuickAdapter<SupplierGoodsListVO, BaseViewHolder> {

    /**
     * Scratch value that each convert call overwrites, so it holds nothing between rows.
     */
    private String price;
    private int status;

    public SupplierGoodsAdapter() {
        super(R.layout.app_item_supplier_goods);
    }


    @Override
    protected void convert(BaseViewHolder helper, SupplierGoodsListVO item) {

        SimpleDraweeView iv_logo = helper.getView(R.id.iv_logo);
        FrescoUtil.loadImage(iv_logo, item.getMasterUrl());
        // Falls back to "0" when the count is empty or is the literal text "null", so a missing
        // count shows as "销量0".
        String  saleNum = "0";//销量
        if(!TextUtils.isEmpty(item.getSaleNum()) && !"null".equals(item.getSaleNum())){
            saleNum = item.getSaleNum();
        }

        helper.setText(R.id.tv_name, BaseUtils.getText(item.getSpuName()))
                .setText(R.id.tv_brand, BaseUtils.getText(item.getBrandName()))
                .setText(R.id.tv_min_num, "最小购买量 " + (!TextUtils.isEmpty(item.getMinBuyCount()) ? item.getMinBuyCount() : "0"))
                .setText(R.id.tv_sale_num, "销量" + saleNum);
        TextView tv_min_price = helper.getView(R.id.tv_min_price);
        //获取价格
        if (item.getIsMySupplier() == 0) {
            // With isMySupplier 0, origin 1 selects the platform price and any other origin uses
            // the minimum price.
            price = item.getOrigin() == 1 ? item.getPlatformPrice() : item.getMinPrice();
        } else if (item.getIsMySupplier() == 1) {
            // With flag 1, a non-empty protocol price is used, and a null or empty one falls back
            // to the minimum price.
            if (item.getProtocolPrice() != null && !TextUtils.isEmpty(item.getProtocolPrice())) {
                price = item.getProtocolPrice();
            } else {
                price = item.getMinPrice();
            }
        } else {
            // Any flag other than 0 or 1 uses the minimum price.
            price = item.getMinPrice();
        }
        //保留位数
        price = "¥" + StringUtils.keepNo(price, 2, 1);
        // The text always starts with "¥", so the range 0 to 1 covers only that sign, which is
        // drawn at 12 dip in normal style while the digits keep the layout's styling.
        SpannableStringBuilder span = new SpannableStringBuilder(price);
        span.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.NORMAL), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_min_price.setText(span);

    }

    public void setStatus(int status) {
        this.status = status;
    }
}
