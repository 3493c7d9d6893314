/*
 * Shows each message row: the title, date, optional label, a logo loaded with Glide and an unread
 * marker. Long content can be expanded and collapsed, and that state is stored on the MessageBean
 * itself. The divider under a row is hidden only when the row's position matches the count passed
 * to setItemCount.
 */
package com.obtebex.purchasestore.home.fragment.message;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.MessageBean;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    /**
     * Row count used only to find the last row, whose divider is hidden; it stays 0 until
     * setItemCount is called.
     */
    private int itemCount;


    public MessageAdapter() {
        super(R.layout.app_item_message);
    }

    /**
     * Rebinds every row, so the divider check in convert runs again against the new count.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MessageBean item) {
        String content = item.getContent();
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvOpen = holder.getView(R.id.tv_open);
        TextView tvClose = holder.getView(R.id.tv_close);
        View viewLine = holder.getView(R.id.view_line);
        try {
            // Hides the divider only on the row at position itemCount - 1. For example, with
            // itemCount 5, the row at position 4 loses its line and all other rows keep it.
            if (holder.getAdapterPosition() == itemCount - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);

            }
        } catch (Exception ignored) {
        }
        // Resets both toggles and the line limit before applying this item's state, because a
        // recycled view may still carry another item's expanded state.
        tvOpen.setVisibility(View.GONE);
        tvClose.setVisibility(View.GONE);
        tvContent.setText(item.getContent());
        tvContent.setMaxLines(1);
        // Only content longer than 18 characters gets a toggle. A 25-character message shows
        // "open" while isOpen is false, and shows ten lines plus "close" once it is true. Content
        // of 18 characters or fewer stays on one line with no toggle.
        if (!TextUtils.isEmpty(content)) {
            if (content.length() > 18) {
                if (item.isOpen()) {
                    tvContent.setMaxLines(10);
                    tvOpen.setVisibility(View.GONE);
                    tvClose.setVisibility(View.VISIBLE);
                } else {
                    tvOpen.setVisibility(View.VISIBLE);
                    tvClose.setVisibility(View.GONE);
                }
            } else {
                tvOpen.setVisibility(View.GONE);
            }
        }
        // Both click handlers also write isOpen back to the item, so the expanded or collapsed
        // state survives when the row is rebound or recycled.
        tvOpen.setOnClickListener(v -> {
            tvContent.setMaxLines(10);
            item.setOpen(true);
            tvOpen.setVisibility(View.GONE);
            tvClose.setVisibility(View.VISIBLE);
        });
        tvClose.setOnClickListener(v -> {
            tvContent.setMaxLines(1);
            item.setOpen(false);
            tvOpen.setVisibility(View.VISIBLE);
            tvClose.setVisibility(View.GONE);
        });

        // The label view is hidden whenever the label is null or empty, so an empty label leaves
        // no gap.
        holder.setText(R.id.tv_title, item.getName()).setText(R.id.tv_date, item.getSenderTime()).setText(R.id.tv_label, item.getLabel())
                .setGone(R.id.tv_label, TextUtils.isEmpty(item.getLabel()));

        ImageView ivLogo = holder.getView(R.id.iv_logo);
        // With Glide, fallback supplies the default logo when the icon URL is null, and error
        // supplies it when the load fails.
        RequestBuilder<Drawable> newInstance = Glide.with(holder.itemView.getContext())
                .load(item.getIconUrl())
                .error(R.mipmap.app_ic_message_default_logo_new)
                .fallback(R.mipmap.app_ic_message_default_logo_new);
        newInstance.into(ivLogo);
        // The unread marker is hidden when status is 1 and shown for any other status.
        holder.setGone(R.id.tv_un_read, item.getStatus() == 1);
    }
}
