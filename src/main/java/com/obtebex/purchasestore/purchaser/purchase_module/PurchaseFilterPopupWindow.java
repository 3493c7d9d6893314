/*
 * A popup that lists TypeModel filter options and allows a single choice. The constructor inflates
 * the layout, binds the list to the adapter and lets a tap on the bottom area dismiss the popup.
 * Tapping an item clears every checked flag, checks that item, redraws, reports it to the listener
 * and closes. The adapter draws the checked option in the theme color with a check icon and hides
 * the divider under the last row.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
 * 采购中心搜索筛选弹窗
 */
public class PurchaseFilterPopupWindow extends BasePopWindow {

    /**
     * The caller's list is kept, and its TypeModel objects have their checked flags changed in
     * place on selection, so the caller sees the choice on its own objects.
     */
    private List<TypeModel> list;
    private final FilterAdapter filterAdapter;
    private final BaseOnCommonListener<TypeModel> listener;

    public PurchaseFilterPopupWindow(Context context, List<TypeModel> list, BaseOnCommonListener<TypeModel> listener) {
        super(context, R.layout.app_popup_window_purchase_filter);
        this.list = list;
        this.listener = listener;
        RecyclerView rvFilterList = contentView.findViewById(R.id.rv_filter_list);
        contentView.findViewById(R.id.view_bottom).setOnClickListener(view -> dismiss());
        BaseUtils.initRecyclerView(context, rvFilterList, 1);
        filterAdapter = new FilterAdapter();
        rvFilterList.setAdapter(filterAdapter);
        filterAdapter.setNewInstance(list);
        initListener();
    }

    private void initListener() {
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeat taps are ignored, so one selection cannot be reported twice.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            if (BaseUtils.isEmptyList(list)) {
                return;
            }
            // Clearing all flags before setting the tapped one keeps exactly one option checked.
            // For example, moving from item 0 to item 2 leaves only item 2 checked.
            for (TypeModel model : list) {
                model.setChecked(false);
            }
            list.get(position).setChecked(true);
            filterAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onCommon(list.get(position));
            }
            // The popup closes only after the listener has received the chosen model.
            dismiss();
        });
    }

    private static class FilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
        public FilterAdapter() {
            super(R.layout.app_item_popup_window_purchase_filter);
        }

        @Override
        protected void convert(BaseViewHolder holder, TypeModel item) {
            TextView tvContent = holder.getView(R.id.tv_content);
            ImageView ivCheck = holder.getView(R.id.iv_check);
            View viewDivider = holder.getView(R.id.view_divider);
            tvContent.setText(item.getName());
            // The checked state decides both the text color and whether the check icon is shown.
            if (item.isChecked()) {
                tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTheme));
                ivCheck.setVisibility(View.VISIBLE);
            } else {
                tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.color1D2129));
                ivCheck.setVisibility(View.GONE);
            }

            // The divider is hidden on the row whose position equals the data size minus one. For
            // example, with 4 options, position 3 has no divider.
            if (holder.getLayoutPosition() == getData().size() - 1) {
                viewDivider.setVisibility(View.GONE);
            } else {
                viewDivider.setVisibility(View.VISIBLE);
            }
        }
    }
}
