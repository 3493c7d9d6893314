/*
 * Shows a popup with one vertical list of TypeModel entries. Tapping an entry marks it as the only
 * checked item, hands it to the listener and closes the popup. Tapping the area below the list
 * closes it with no callback, and setFlag swaps in the list that later taps index into.
 */
package com.obtebex.purchasestore.search_good.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BasePopWindow;
import com.obtebex.purchasestore.R;

import java.util.List;

/**
 * @文件描述: 搜索商品-筛选弹窗 （单级列表选择）
 */
public class SearchGoodHistoryPopupWindow extends BasePopWindow {
    private List<TypeModel> list;
    private BaseOnCommonListener<TypeModel> listener;
    private final FilterAdapter filterAdapter;

    public SearchGoodHistoryPopupWindow(Context context, List<TypeModel> list, BaseOnCommonListener<TypeModel> listener) {
        super(context, R.layout.base_popup_window_filter_list);
        // The list is kept as given, and each tap rewrites the checked flags of its elements.
        this.list = list;
        this.listener = listener;
        final RecyclerView rvList = contentView.findViewById(R.id.base_rv_filter_list);
        final View viewBottom = contentView.findViewById(R.id.view_bottom);

        viewBottom.setOnClickListener(v -> dismiss());
        BaseUtils.initRecyclerView(context, rvList, LinearLayoutManager.VERTICAL);
        filterAdapter = new FilterAdapter();
        rvList.setAdapter(filterAdapter);
        // The adapter gets this same list, so a tapped position indexes directly into list.
        filterAdapter.setNewInstance(list);
        initListener();
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            // 列表为空
            if (BaseUtils.isEmptyList(list)) {
                return;
            }

            // 先清除所有选中状态, 再给某个item设置true
            for (TypeModel typeModel : list) {
                typeModel.setChecked(false);
            }
            // All flags are cleared first, so after tapping position 1 only element 1 stays
            // checked; the listener then receives that element and must not be null, as it is
            // called unchecked.
            list.get(position).setChecked(true);
            filterAdapter.notifyDataSetChanged();

            listener.onCommon(list.get(position));

            dismiss();
        });
    }

    /**
     * 外部更新
     *
     * @param list
     */
    public void setFlag(List<TypeModel> list) {
        this.list = list;
        if (filterAdapter != null) {
            filterAdapter.setNewInstance(this.list);
            filterAdapter.notifyDataSetChanged();
        }
    }

    private static class FilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
        public FilterAdapter() {
            super(R.layout.base_item_popup_window_filter_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeModel item) {
            // Rows show only the name; the checked flag is kept on the models but not drawn.
            helper.setText(R.id.tv_content, item.getName());
        }
    }
}
