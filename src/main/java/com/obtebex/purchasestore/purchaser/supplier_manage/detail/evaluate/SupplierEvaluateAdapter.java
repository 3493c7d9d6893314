/*
 * Fills one row per evaluation with its title and its delivery, service and quality scores, each
 * followed by "分", so a delivery score of 4 shows as "4分". The layout comes from the constructor,
 * and convert runs for every bound row.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.evaluate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierEvaluateListVO;

public class SupplierEvaluateAdapter extends BaseQuickAdapter<SupplierEvaluateListVO, BaseViewHolder> {

    public SupplierEvaluateAdapter() {
        super(R.layout.app_item_supplier_evaluate);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupplierEvaluateListVO item) {
        holder.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_delivery, item.getDeliveryScore() + "分")
                .setText(R.id.tv_server, item.getServerScore() + "分")
                .setText(R.id.tv_quality, item.getQualityScore() + "分");
    }
}
