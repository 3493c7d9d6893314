package com.obtebex.purchasestore.purchaser.supplier_manage.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

/**
 * Shows each supplier label string of a row as a plain tag.
 */
public class SupplierManageBlackLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SupplierManageBlackLabelAdapter() {
        super(R.layout.app_item_supplier_manage_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
