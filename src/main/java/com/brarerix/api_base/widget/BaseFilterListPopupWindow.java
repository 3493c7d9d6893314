/*
 * A popup listing TypeModel options. A tap makes the chosen item the only checked one, redraws the
 * rows, reports it to the listener and closes the popup. Tapping the bottom view just closes it.
 * The click handler looks up list by adapter position, so setFlag replaces both the field and the
 * adapter data together.
 */
package com.brarerix.api_base.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;

import java.util.List;

public class BaseFilterListPopupWindow extends BasePopWindow {

    private final FilterAdapter adapter;
    private List<TypeModel> list;
    private BaseOnCommonListener<TypeModel> listener;

    public BaseFilterListPopupWindow(Context context, List<TypeModel> list, BaseOnCommonListener<TypeModel> listener) {
        super(context, R.layout.base_popup_window_filter_list);
        this.list = list;
        this.listener = listener;

        RecyclerView rvFilter = contentView.findViewById(R.id.base_rv_filter_list);
        contentView.findViewById(R.id.view_bottom).setOnClickListener(v -> dismiss());

        BaseUtils.initRecyclerView(context, rvFilter, RecyclerView.VERTICAL);
        adapter = new FilterAdapter();
        rvFilter.setAdapter(adapter);
        adapter.setNewInstance(list);

        initListener();
    }

    private void initListener() {
        adapter.setOnItemClickListener((a, v, position) -> {
            // Ignores a tap that DoubleClickUtil treats as a rapid repeat.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }

            if (BaseUtils.isEmptyList(list)) {
                return;
            }

            // Single selection: every flag is cleared first, so exactly one item ends up checked.
            for (TypeModel flag : list) {
                flag.setChecked(false);
            }
            list.get(position).setChecked(true);

            adapter.notifyDataSetChanged();

            // The listener runs before dismiss, with the item already marked checked.
            listener.onCommon(list.get(position));

            dismiss();
        });
    }

    public void setFlag(List<TypeModel> newList) {
        list = newList;
        if (adapter != null) {
            adapter.setNewInstance(list);
            adapter.notifyDataSetChanged();
        }
    }

    private static class FilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

        public FilterAdapter() {
            super(R.layout.base_item_popup_window_filter_list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TypeModel item) {
            helper.setText(R.id.tv_content, item.getName());
            // Checked rows use colorAccent; all others use the text color.
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), item.isChecked() ? R.color.colorAccent : R.color.text));
        }
    }
}
