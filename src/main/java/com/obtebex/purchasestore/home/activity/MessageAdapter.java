/*
 * Fills each message list row from a MessageBean: text fields, an optional label, a logo loaded by
 * Glide with a default image on load error or null URL, and an unread marker driven by the status.
 */
package com.obtebex.purchasestore.home.activity;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.MessageBean;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.app_item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // A null or empty label hides the label view.
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_date, item.getSenderTime())
                .setText(R.id.tv_label, item.getLabel())
                .setGone(R.id.tv_label, TextUtils.isEmpty(item.getLabel()));
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        Glide.with(helper.itemView.getContext()).load(item.getIconUrl()).error(R.mipmap.app_ic_message_default_logo_new).fallback(R.mipmap.app_ic_message_default_logo_new)
                .into(ivLogo);
        // Status 1 hides the unread marker; any other value leaves it shown.
        helper.setGone(R.id.tv_un_read, item.getStatus() == 1);
    }
}
