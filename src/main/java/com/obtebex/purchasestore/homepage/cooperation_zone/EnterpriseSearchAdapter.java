/*
 * Binds enterprise search results to rows of app_item_enterprise_search, writing each result's
 * name into tv_name and nothing else.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

/**
 * 企业搜索adapter
 */
public class EnterpriseSearchAdapter extends BaseQuickAdapter<EnterpriseSearchResult.EnterpriseSearchBean, BaseViewHolder> {

    public EnterpriseSearchAdapter() {
        super(R.layout.app_item_enterprise_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, EnterpriseSearchResult.EnterpriseSearchBean item) {
        holder.setText(R.id.tv_name, item.getName());
    }
}
