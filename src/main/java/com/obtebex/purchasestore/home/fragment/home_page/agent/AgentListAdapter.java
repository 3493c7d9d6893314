/*
 * Binds message beans into to-do rows. Each row shows title, label, sender and time text, plus an
 * icon loaded by Glide with a fallback image on error. Three type2 values switch the row into
 * content mode, which hides the time and shows a collapsible content block; every other type shows
 * the time and hides the block. The expanded or collapsed state is stored on the bean's open flag,
 * so it survives recycling and rebinding.
 */
package com.obtebex.purchasestore.home.fragment.home_page.agent;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.MessageBean;

public class AgentListAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public AgentListAdapter() {
        super(R.layout.app_item_agent);
        // Both views are registered so their clicks reach the activity's child-click listener,
        // which reacts to these two ids.
        addChildClickViewIds(R.id.tv_handle);
        addChildClickViewIds(R.id.cl_content);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean item) {
        String content = item.getContent();
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_type, item.getLabel())
                .setText(R.id.tv_sponsor, BaseUtils.getText(item.getSenderUserName()))
                .setText(R.id.tv_time, item.getSenderTime());
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        Glide.with(holder.itemView.getContext())
                .load(item.getIconUrl())
                .error(R.mipmap.app_ic_agent_default_logo_new)
                .into(ivLogo);

        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_open = holder.getView(R.id.tv_open);
        TextView tv_close = holder.getView(R.id.tv_close);
        ConstraintLayout cons_content = holder.getView(R.id.cons_content);

        TextView tv_hint_time = holder.getView(R.id.tv_hint_time);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_hint_type = holder.getView(R.id.tv_hint_type);

        // Both toggles are hidden at the start of every bind, because holders are recycled. The
        // branches below show one of them again only when needed.
        tv_open.setVisibility(View.GONE);
        tv_close.setVisibility(View.GONE);

        // type2 is compared by calling equals on it, so every item is expected to carry a non-null
        // type2.
        if (item.getType2().equals("PURCHASE_RECEIVE_GOODS")
                || item.getType2().equals("PURCHASE_WAIT_EVALUATE")
                || item.getType2().equals("PURCHASE_WAIT_NEED_PAY")) {
            tv_hint_time.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
            cons_content.setVisibility(View.VISIBLE);
            tv_content.setText(item.getContent());
            // Content starts collapsed to one line and expands to 10 lines.
            tv_content.setMaxLines(1);
            if (!TextUtils.isEmpty(content)) {
                // Content of 15 characters or fewer gets no toggle. Longer content shows open or
                // close depending on isOpen; for example, 20 characters with open false shows one
                // line plus the open button.
                if (content.length() > 15) {
                    if (item.isOpen()) {
                        tv_content.setMaxLines(10);
                        tv_open.setVisibility(View.GONE);
                        tv_close.setVisibility(View.VISIBLE);
                    } else {
                        tv_open.setVisibility(View.VISIBLE);
                        tv_close.setVisibility(View.GONE);
                    }
                } else {
                    tv_open.setVisibility(View.GONE);
                }
            }
        } else {
            tv_hint_time.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
            cons_content.setVisibility(View.GONE);
        }

        // These listeners are set again on each bind and capture this bind's item, so a toggle
        // writes the flag onto the bean currently shown. The views change directly, without
        // notifying the adapter.
        tv_open.setOnClickListener(view -> {
            tv_content.setMaxLines(10);
            item.setOpen(true);

            tv_open.setVisibility(View.GONE);
            tv_close.setVisibility(View.VISIBLE);

        });
        tv_close.setOnClickListener(view -> {
            tv_content.setMaxLines(1);
            item.setOpen(false);

            tv_open.setVisibility(View.VISIBLE);
            tv_close.setVisibility(View.GONE);

        });
    }
}
