/*
 * Binds each goods row of an order-details list from one InfoDetailsStatusVo.GoodsListBean: price,
 * name, remark, brand and standard, code and unit, quantity and image. The constructor registers
 * three child views as clickable, so the hosting screen gets their taps through the adapter's
 * child-click listener. setShowAddress stores a flag and rebinds every row.
 */
package com.obtebex.purchasestore.mine;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;

public class OrderInfoDetailAdapter extends BaseQuickAdapter<InfoDetailsStatusVo.GoodsListBean, BaseViewHolder> {

    private boolean showAddress = false;

    public OrderInfoDetailAdapter() {
        super(R.layout.item_order_info_details_goods);
        this.addChildClickViewIds(R.id.tv_order_desc_info);
        this.addChildClickViewIds(R.id.tv_address_name);
        this.addChildClickViewIds(R.id.tv_goods_name);
    }

    public boolean isShowAddress() {
        return showAddress;
    }

    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
        // notifyDataSetChanged makes every visible row bind again once the flag has changed.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoDetailsStatusVo.GoodsListBean item) {
        SimpleDraweeView iv = helper.findView(R.id.iv_goods_img);
        helper.setText(R.id.tv_price, "¥" + StringUtils.keepNo("" + item.getPlantPrice(), 2, 4));
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // The remark is cleared when it is null or empty, because row views are reused and would
        // otherwise keep the previous item's remark.
        if (item.getRemark() != null && !item.getRemark().isEmpty()) {
            helper.setText(R.id.tv_remark, "订单备注：" + item.getRemark());
        } else {
            helper.setText(R.id.tv_remark, "");
        }
        // Shows the brand alone when there is no standard, otherwise "brand,standard". Every
        // "&nbsp" is turned into a comma, e.g. brand "A" and standard "red&nbspL" give "A,red,L".
        helper.setText(R.id.tv_goods_name1, (TextUtils.isEmpty((String) item.getStandard()) ? item.getBrandName() : item.getBrandName() + "," + item.getStandard()).replace("&nbsp", ","));
        helper.setText(R.id.tv_goods_sku, item.getCode() + " | " + item.getUnitName());
        helper.setText(R.id.tv_goods_number, "x" + item.getQuantity());
        // The picture URL goes through BaseUtils.getHttps before Fresco loads it into the row
        // image.
        FrescoUtil.loadImage(iv, BaseUtils.getHttps(item.getMasterPicture()));
    }
}
