/*
 * Binds one ShoppingCartBean cart line per row on the order confirmation screen, showing image,
 * name, quantity, price, spec text, remark, a warehouse picker and an optional address section.
 * isActivityPrice chooses between the activity price and the show price. bindWarehouseView hides,
 * enables or locks the warehouse field depending on how many candidates the line has. With a
 * single candidate it also writes that warehouse into the cart line. The parent
 * OrderConfirmCompany2Adapter reads child clicks and the showAddress flag from here.
 */
package com.obtebex.purchasestore.pay_order;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import cn.hutool.core.collection.CollectionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.bean.CustomerWarehouseSkuVO;
import com.brarerix.api_base.bean.ShoppingCartBean;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;

import java.util.List;
import java.util.stream.Collectors;

public class OrderConfirmGoods2Adapter extends BaseQuickAdapter<ShoppingCartBean.CartsDTO, BaseViewHolder> {
    private boolean showAddress = false;

    /**
     * These ids must be registered for the parent's item-child click listener to fire on them.
     */
    public OrderConfirmGoods2Adapter() {
        super(R.layout.item_order_confirm_goods);
        addChildClickViewIds(R.id.tv_order_desc_info);
        addChildClickViewIds(R.id.tv_address_name);
        addChildClickViewIds(R.id.tv_goods_name);
        addChildClickViewIds(R.id.tv_warehouse_name);
    }

    public boolean isShowAddress() {
        return this.showAddress;
    }

    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
        notifyDataSetChanged();
    }

    /**
     * All four checks must hold: non-empty activity zone names, non-empty application displays
     * that contain the string "1", and a non-null activity price. Otherwise the show price is
     * used.
     */
    public boolean isActivityPrice(ShoppingCartBean.CartsDTO.SkuDTO skuDTO) {
        return CollectionUtil.isNotEmpty(skuDTO.getActivityZoneNames()) && CollectionUtil.isNotEmpty(skuDTO.getApplicationDisplays()) && skuDTO.getApplicationDisplays().contains("1") && skuDTO.getActivityPrice() != null;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean.CartsDTO item) {
        SimpleDraweeView ivGoodsImg = (SimpleDraweeView) helper.findView(R.id.iv_goods_img);
        TextView tvAddressName = (TextView) helper.findView(R.id.tv_address);
        ShoppingCartBean.CartsDTO.SkuDTO cartsSkuVOsDTO = item.getSku();
        // Empty text is shown when the line has no remark.
        String orderDescDefaultInfo = "";
        // With no SKU the image, name, count, price and spec views are left unset for this bind.
        if (cartsSkuVOsDTO != null) {
            FrescoUtil.loadImage(ivGoodsImg, BaseUtils.getHttps(cartsSkuVOsDTO.getAbsolutePath()));
            helper.setText(R.id.tv_goods_name, cartsSkuVOsDTO.getSpuName());
            helper.setText(R.id.tv_goods_number, "x" + item.getCount());
            // The price is turned into a string before keepNo formats it, and is prefixed with the
            // yuan sign.
            helper.setText(R.id.tv_price, "¥" + StringUtils.keepNo("" + (isActivityPrice(cartsSkuVOsDTO) ? cartsSkuVOsDTO.getActivityPrice() : cartsSkuVOsDTO.getShowPrice()), 2, 4));
            if (TextUtils.isEmpty(cartsSkuVOsDTO.getModel())) {
                // Stream and Collectors need API level 24, so older devices show the fixed "默认"
                // (default) label instead of the joined spec values.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The norm JSON is parsed into a list and its norm values are joined with
                    // single spaces, so two values "Red" and "XL" give "Red XL".
                    helper.setText(R.id.tv_goods_sku, GsonUtils.toList(cartsSkuVOsDTO.getNorm(), ShoppingCartBean.CartsDTO.SkuDTO.GoodNormsDTO.class).stream().map(ShoppingCartBean.CartsDTO.SkuDTO.GoodNormsDTO::getNormValue).collect(Collectors.joining(" ")));
                } else {
                    helper.setText(R.id.tv_goods_sku, "默认");
                }
            } else {
                // Each HTML non-breaking-space entity becomes a full-width ideographic space.
                helper.setText(R.id.tv_goods_sku, cartsSkuVOsDTO.getModel().replaceAll("&nbsp;", "　"));
            }
        }
        helper.setText(R.id.tv_order_desc_info, !TextUtils.isEmpty(item.getRemark()) ? item.getRemark() : orderDescDefaultInfo);
        bindWarehouseView(helper, item);
        // The address block is visible only while showAddress is true.
        helper.setGone(R.id.cl_address, !this.showAddress);
        // Label with a red asterisk, rendered from HTML.
        tvAddressName.setText(Html.fromHtml("选择地址&nbsp;<font color=\"#FF4D4F\">*</font>"));
    }

    /**
     * A null or empty candidate list hides the warehouse block. More than one candidate gives an
     * enabled field with a hint and an arrow, showing any warehouse already chosen. Exactly one
     * candidate is written into the cart line and the field is disabled with no arrow.
     */
    private void bindWarehouseView(BaseViewHolder helper, ShoppingCartBean.CartsDTO item) {
        List<CustomerWarehouseSkuVO> list = item.getWarehouseCandidates();
        boolean show = !CollectionUtil.isEmpty(list);
        helper.setGone(R.id.cl_warehouse, !show);
        if (!show) {
            return;
        }
        TextView tvWarehouseName = (TextView) helper.findView(R.id.tv_warehouse_name);
        if (list.size() > 1) {
            tvWarehouseName.setHint("请选择仓库");
            tvWarehouseName.setText(TextUtils.isEmpty(item.getWarehouseName()) ? "" : item.getWarehouseName());
            tvWarehouseName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_ic_right, 0);
            tvWarehouseName.setEnabled(true);
            return;
        }
        // A single candidate is selected automatically and cannot be changed
        CustomerWarehouseSkuVO customerWarehouseSkuVO = list.get(0);
        if (customerWarehouseSkuVO != null) {
            // Binding changes the cart line itself, so the single warehouse is only set once this
            // row has been bound.
            item.setWarehouseId(customerWarehouseSkuVO.getWarehouseId());
            item.setWarehouseName(customerWarehouseSkuVO.getWarehouseName());
        }
        tvWarehouseName.setText(item.getWarehouseName());
        tvWarehouseName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvWarehouseName.setEnabled(false);
    }
}
