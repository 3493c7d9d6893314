/*
 * Supplies the app_item_purchaser_info_goods row layout to BaseQuickAdapter, which inflates one
 * row per PurchaseApprovalVO it holds and passes each row and item to convert.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseApprovalVO;

public class PurchaseApplyApprovalAdapter extends BaseQuickAdapter<PurchaseApprovalVO, BaseViewHolder> {


    public PurchaseApplyApprovalAdapter() {
        super(R.layout.app_item_purchaser_info_goods);
    }


    @Override
    protected void convert(BaseViewHolder helper, PurchaseApprovalVO item) {

    }
}
