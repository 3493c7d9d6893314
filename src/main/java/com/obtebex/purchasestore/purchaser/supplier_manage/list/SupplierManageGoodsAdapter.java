/*
 * Shows a list of goods entries with one fixed layout. Each row loads the entry's masterUrl image
 * through FrescoUtil and shows its spuName.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierManageListVO;

public class SupplierManageGoodsAdapter extends BaseQuickAdapter<SupplierManageListVO.GoodSpuVO, BaseViewHolder> {

    public SupplierManageGoodsAdapter() {
        super(R.layout.app_item_supplier_manage_goods);
    }

    /**
     * The name is set exactly as given, with no BaseUtils.getText fallback such as the supplier
     * adapter uses.
     */
    @Override
    protected void convert(BaseViewHolder holder, SupplierManageListVO.GoodSpuVO bean) {
        FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_logo), bean.getMasterUrl());
        holder.setText(R.id.tv_name, bean.getSpuName());
    }
}
