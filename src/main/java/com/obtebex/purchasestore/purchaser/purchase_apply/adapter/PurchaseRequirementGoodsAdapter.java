/*
 * Binds PurchaseListBySchemeIdListVO goods into the same
 * app_item_purchaser_requirements_info_goods row that PurchaseCheckGoodsAdapter uses, with
 * identical binding. convert loads the master picture through Glide with center crop and 16-pixel
 * rounded corners, then writes price, quantity, name, unit and brand as text.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseListBySchemeIdListVO;

public class PurchaseRequirementGoodsAdapter extends BaseQuickAdapter<PurchaseListBySchemeIdListVO, BaseViewHolder> {


    public PurchaseRequirementGoodsAdapter() {
        super(R.layout.app_item_purchaser_requirements_info_goods);
    }


    @Override
    protected void convert(BaseViewHolder helper, PurchaseListBySchemeIdListVO item) {

        Glide.with(getContext()).load(item.getMasterPicture())
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(16)))
                .into((ImageView) helper.getView(R.id.iv_icon));

        // Prefixes are joined by plain string concatenation with no formatting, so a price value
        // of 12.5 shows as "￥12.5".
        helper.setText(R.id.tv_goods_money, "￥"+item.getPrice());
        helper.setText(R.id.tv_goods_num, "x"+item.getQuantity());
        helper.setText(R.id.tv_name, item.getGoodsName());
        // The code/unit view gets only the unit name, and tv_goods_detail below gets only the
        // brand.
        helper.setText(R.id.tv_code_unitName, item.getUnitName());

        helper.setText(R.id.tv_goods_detail, item.getBrandName());

    }
}
