/*
 * Binds each update-note string to the tv_list_item text of one row inflated from
 * app_item_update_dialog_contetn, for UpdateDialog's detail list.
 */
package com.obtebex.purchasestore.home.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

import java.util.List;

public class UpdateDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UpdateDialogAdapter(List<String> data) {
        super(R.layout.app_item_update_dialog_contetn, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String contentStr) {
        holder.setText(R.id.tv_list_item,contentStr);
    }
}
