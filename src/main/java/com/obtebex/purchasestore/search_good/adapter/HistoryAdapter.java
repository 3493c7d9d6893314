/*
 * Binds each TypeModel in the search history list to a list_item_search_history row, putting only
 * its name into the tv_content text view.
 */
package com.obtebex.purchasestore.search_good.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.model.TypeModel;
import com.obtebex.purchasestore.R;

public class HistoryAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
    public HistoryAdapter() {
        super(R.layout.list_item_search_history);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, TypeModel typeModel) {
        baseViewHolder.setText(R.id.tv_content, typeModel.getName());
    }
}
