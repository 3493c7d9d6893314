/*
 * Binds search results to rows that show a name, a team name and a round avatar. When a search key
 * is set, matches in both texts are coloured with the app-type colour. The activity sets the key
 * through updateSearchKey and then notifies. convert reads the field at bind time, so rows redrawn
 * after an update use the new key.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_search_activity;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.utils.KeyWordUtil;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.my_search_activity.result.RecordsBean;

/**
 * 全局搜索列表adapter
 */
public class GlobalSearchAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {
    /**
     * Null until updateSearchKey is called. Null or empty makes convert show plain text.
     */
    private String searchKey;

    public GlobalSearchAdapter() {
        super(R.layout.common_address_item_file);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecordsBean item) {
        // TextUtils.isEmpty treats null and "" the same, so both skip highlighting.
        if (!TextUtils.isEmpty(searchKey)) {
            holder.setText(R.id.tv_name, KeyWordUtil.getColorString(PushConstant.COMPANY_APP_TYPE == 2 ? getContext().getColor(R.color.macketColorEC2E2E) : getContext().getColor(R.color.purchaColor166BFF), item.getName(), searchKey))
                    .setText(R.id.tv_content, KeyWordUtil.getColorString(PushConstant.COMPANY_APP_TYPE == 2 ? getContext().getColor(R.color.macketColorEC2E2E) : getContext().getColor(R.color.purchaColor166BFF), item.getTeamName(), searchKey));
        } else {
            holder.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_content, item.getTeamName());
        }
        ImageView ivHeader = holder.getView(R.id.iv_header);
        // Glide shows the fallback image when the avatar is null and the error image when loading
        // fails.
        Glide.with(holder.itemView.getContext())
                .load(item.getAvatar())
                .error(R.mipmap.app_ic_message_default_logo_new)
                .fallback(R.mipmap.app_ic_message_default_logo_new)
                .circleCrop()
                .into(ivHeader);
    }
    /**
     * Only stores the key; rows already on screen keep their old highlighting until the caller
     * notifies the adapter.
     */
    public void updateSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
