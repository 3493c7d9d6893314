/*
 * Binds each ChatMode in the list to one row of the layout the caller supplies, setting the logo
 * image from getImgId and the name text from getImgName.
 */
package com.obtebex.purchasestore.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.model.request.group.ChatMode;

import java.util.List;

public class ShowSelectClassifyAdapter extends BaseQuickAdapter<ChatMode, BaseViewHolder> {

    public ShowSelectClassifyAdapter(int layoutResId, List<ChatMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMode item) {
        // Both view ids must exist in the layout passed to the constructor.
        helper.setImageResource(R.id.oa_item_show_select_classify_logo, item.getImgId()).setText(R.id.oa_item_show_select_classify_name, item.getImgName());
    }
}
