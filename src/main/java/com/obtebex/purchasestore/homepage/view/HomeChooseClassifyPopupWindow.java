/*
 * Shows a pop-up list of TypeModel entries in which the user picks one type; the chosen entry gets
 * a check mark, is passed to the caller's listener, and the pop-up closes. The constructor builds
 * the list and adapter over the caller's list. The click handler reads the list field at click
 * time, so setFlag can swap in new entries later. Checked flags are written on the model objects
 * themselves, which the caller's list also holds.
 */
package com.obtebex.purchasestore.homepage.view;

import android.content.Context;

import androidx.annotation.NonNull;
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
 * 选择宝贝类型弹窗
 */
public class HomeChooseClassifyPopupWindow extends BasePopWindow {

    private final FilterAdapter filterAdapter;

    private List<TypeModel> list;

    private BaseOnCommonListener<TypeModel> listener;

    public HomeChooseClassifyPopupWindow(Context context, List<TypeModel> list, BaseOnCommonListener<TypeModel> listener) {
        super(context, R.layout.popup_home_choose_classify);
        this.list = list;
        this.listener = listener;
        RecyclerView rvFilterList = contentView.findViewById(R.id.base_rv_filter_list);
        // Tapping the bottom view closes the pop-up with no selection and no callback.
        contentView.findViewById(R.id.view_bottom).setOnClickListener(v -> dismiss());

        BaseUtils.initRecyclerView(context, rvFilterList, 1);
        filterAdapter = new FilterAdapter();
        rvFilterList.setAdapter(filterAdapter);
        filterAdapter.setNewInstance(list);
        initListener();
    }

    private void initListener() {
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            if (BaseUtils.isEmptyList(list)) {
                return;
            }

            /**
             * 选中状态
             */
            for (TypeModel typeModel : list) {
                typeModel.setChecked(false);
            }
            // Every flag was cleared first, so only the tapped entry stays checked: with three
            // entries and a tap at position 1, the flags end as false, true, false.
            list.get(position).setChecked(true);
            /**
             * 刷新页面
             */
            filterAdapter.notifyDataSetChanged();
            /**
             * 返回到首页
             */
            listener.onCommon(list.get(position));
            dismiss();
        });
    }

    private static class FilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
        public FilterAdapter() {
            super(R.layout.list_item_home_choose_classify_checked);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TypeModel item) {
            helper.setText(R.id.tv_content, item.getName());
            // The check icon's visibility follows the model flag, so the redraw after a click
            // moves the mark to the tapped row.
            helper.setVisible(R.id.iv_check, item.isChecked());
        }
    }


    /**
     * Replaces both the list the click handler reads and the adapter's data, which keeps click
     * positions aligned with the rows shown.
     */
    public void setFlag(List<TypeModel> mLabel) {
        list = mLabel;
        if (filterAdapter != null) {
            filterAdapter.setNewInstance(mLabel);
            filterAdapter.notifyDataSetChanged();
        }
    }
}
