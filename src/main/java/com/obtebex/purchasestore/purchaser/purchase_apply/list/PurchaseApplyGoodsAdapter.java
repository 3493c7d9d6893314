/*
 * Binds each purchase-list item to one goods row. The row shows its name, a code, category and
 * unit line, brand and spec, quantity and prices, and a thumbnail loaded through Glide. The
 * activity owns the backing list and triggers refreshes.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseListBySchemeIdListVO;

import java.util.Locale;

public class PurchaseApplyGoodsAdapter extends BaseQuickAdapter<PurchaseListBySchemeIdListVO, BaseViewHolder> {

    public PurchaseApplyGoodsAdapter() {
        // Every row inflates the same item layout, so there is one view type.
        super(R.layout.app_item_purchaser_info_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, PurchaseListBySchemeIdListVO purchaseListBySchemeIdListVO) {

        holder.setText(R.id.tv_name, purchaseListBySchemeIdListVO.getName());
        // A type of "0", "1" or "2" picks one of three Chinese category labels, and any other
        // value, null included, shows "-". The pieces are joined with " | ", so code A1, type "1"
        // and unit 个 give "A1 | 工程 | 个".
        holder.setText(R.id.tv_code_unitName, purchaseListBySchemeIdListVO.getCode() + " | " + (TextUtils.equals(purchaseListBySchemeIdListVO.getType(), "0") ? "物资" :
                ((TextUtils.equals(purchaseListBySchemeIdListVO.getType(), "1") ? "工程" : (TextUtils.equals(purchaseListBySchemeIdListVO.getType(), "2") ? "服务" : "-")))) + " | " + purchaseListBySchemeIdListVO.getUnitName());
        //品牌、规格
        holder.setText(R.id.tv_goods_detail, BaseUtils.getText(purchaseListBySchemeIdListVO.getBrandName()) + "， " + purchaseListBySchemeIdListVO.getStandard());
        // Quantity and unit price are concatenated without formatting, so a null value prints as
        // "null" after the prefix. The line total is shown with two decimals.
        holder.setText(R.id.tv_goods_num, "X" + purchaseListBySchemeIdListVO.getQuantity());
        holder.setText(R.id.tv_estimated_unit_price, "￥" + purchaseListBySchemeIdListVO.getEstimatePrice());
        // Unlike the unit price, the line total is formatted with Locale.US, so the decimal
        // separator is always a dot.
        holder.setText(R.id.tv_total_estimate_price, "￥" + String.format(Locale.US, "%.2f", purchaseListBySchemeIdListVO.getTotalEstimatePrice()));
        // The image is center-cropped first and then its corners are rounded with a 16 pixel
        // radius, so the rounding applies to the cropped image that fills the view.
        Glide.with(getContext()).load(purchaseListBySchemeIdListVO.getMasterPicture()).apply(new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(16))).into((ImageView) holder.getView(R.id.iv_icon));

    }
}
