/*
 * Shows a popup with two single-choice lists, brands and classifications, each in a RecyclerView
 * whose private adapter colours checked items. Tapping an item makes it the only checked entry in
 * its list by setting the checked flag on the TypeModel objects themselves, so the selection is
 * stored in the lists passed in rather than in the adapters. Reset clears both lists and reports
 * TYPE_RESET. Confirm scans both lists and reports TYPE_CONFIRM with what is checked. Both then
 * close the popup, and setFlag swaps in new lists for all later clicks.
 */
package com.obtebex.purchasestore.search_good.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BasePopWindow;
import com.obtebex.purchasestore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @文件描述: 搜索商品-筛选弹窗
 */
public class SearchGoodFilterListPopupWindow extends BasePopWindow {
    /**
     * Replaced by the constructor argument; the lists given are changed in place, since item
     * clicks and reset write the checked flag of their elements.
     */
    private List<TypeModel> mBrandList = new ArrayList<>();
    private List<TypeModel> mClassifyList;
    private FilterAdapter filterBrandAdapter;
    private FilterAdapter filterClassifyAdapter;
    /**
     * Called without a null check, so the constructor needs a non-null listener.
     */
    private OnChooseItemListener<TypeModel> listener;
    private TextView tvBrand, tvClassify, tvReset, tvConfirm;
    private RecyclerView rvListBrand, rvListClassify;

    public SearchGoodFilterListPopupWindow(Context context, List<TypeModel> mBrandList, List<TypeModel> mClassifyList, OnChooseItemListener<TypeModel> listener) {
        super(context,
                R.layout.popup_window_search_good_filter);
        new ArrayList<>();
        this.mBrandList = mBrandList;
        this.mClassifyList = mClassifyList;
        this.listener = listener;
        // initView must run before initListener, because initListener attaches click listeners to
        // the text views and adapters that initView creates.
        initView();
        initListener();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        final View viewBottom = contentView.findViewById(R.id.view_bottom);
        tvBrand = (TextView) contentView.findViewById(R.id.tv_brand);
        tvClassify = (TextView) contentView.findViewById(R.id.tv_classify);
        tvReset = (TextView) contentView.findViewById(R.id.tv_reset);
        tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        // Tapping the dimmed area below the filter closes the popup without reporting a choice.
        viewBottom.setOnClickListener(v -> dismiss());

        rvListBrand = (RecyclerView) contentView.findViewById(R.id.rv_filter_brand);
        BaseUtils.initGridLayoutManager(context, rvListBrand, 3);
        filterBrandAdapter = new FilterAdapter();
        rvListBrand.setAdapter(filterBrandAdapter);
        // Each adapter is given its constructor list, so a tapped position indexes straight into
        // mBrandList or mClassifyList.
        filterBrandAdapter.setNewInstance(mBrandList);

        rvListClassify = (RecyclerView) contentView.findViewById(R.id.rv_filter_classify);
        BaseUtils.initGridLayoutManager(context, rvListClassify, 3);
        filterClassifyAdapter = new FilterAdapter();
        rvListClassify.setAdapter(filterClassifyAdapter);
        filterClassifyAdapter.setNewInstance(mClassifyList);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        tvBrand.setOnClickListener(v -> {
            // The state is read from the list's visibility before it is flipped: if the list was
            // visible, the up arrow and the first label are set and the list becomes GONE;
            // otherwise the down arrow and the second label are set and it becomes VISIBLE.
            boolean isExpansion = (rvListBrand.getVisibility() == View.VISIBLE);
            tvBrand.setCompoundDrawables(null, null, getDrawAble(isExpansion), null);
            tvBrand.setText(isExpansion ? "收起" : "展开");
            rvListBrand.setVisibility(rvListBrand.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        tvClassify.setOnClickListener(v -> {
            boolean isExpansion = (rvListClassify.getVisibility() == View.VISIBLE);
            tvClassify.setCompoundDrawables(null, null, getDrawAble(isExpansion), null);
            tvClassify.setText(isExpansion ? "收起" : "展开");
            rvListClassify.setVisibility(rvListClassify.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        filterBrandAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicks the utility reports as a double click are dropped before any flag changes.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            // 列表为空
            if (BaseUtils.isEmptyList(mBrandList)) {
                return;
            }

            // 先清除所有选中状态, 再给某个item设置true
            for (TypeModel siteModel : mBrandList) {
                siteModel.setChecked(false);
            }
            // Clearing every flag first keeps at most one brand checked; tapping position 2 after
            // position 0 leaves only element 2 checked, and a full refresh redraws the row that
            // lost its mark.
            mBrandList.get(position).setChecked(true);
            filterBrandAdapter.notifyDataSetChanged();
        });
        filterClassifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            // 列表为空
            if (BaseUtils.isEmptyList(mClassifyList)) {
                return;
            }

            // 先清除所有选中状态, 再给某个item设置true
            for (TypeModel siteModel : mClassifyList) {
                siteModel.setChecked(false);
            }
            // Same rule for classifications, kept separately, so one brand and one classification
            // can be checked together.
            mClassifyList.get(position).setChecked(true);
            filterClassifyAdapter.notifyDataSetChanged();
        });

        //筛选重置按钮
        tvReset.setOnClickListener(v -> {
            // Reset clears flags in both lists and redraws both grids before calling back with
            // null for both items.
            for (TypeModel filterItem : mBrandList) {
                filterItem.setChecked(false);
            }
            filterBrandAdapter.notifyDataSetChanged();
            for (TypeModel filterItem : mClassifyList) {
                filterItem.setChecked(false);
            }
            filterClassifyAdapter.notifyDataSetChanged();
            listener.onCommon(OnChooseItemListener.TYPE_RESET, null, null);
            dismiss();
        });

        //筛选确认按钮
        tvConfirm.setOnClickListener(v -> {
            TypeModel selectedBrandItem = null;
            // There is no break, so if several items are checked, as lists passed in with flags
            // already set can be, the last one in list order is reported; null means nothing was
            // checked.
            for (TypeModel filterItem : mBrandList) {
                if (filterItem.isChecked()) {
                    selectedBrandItem = filterItem;
                }
            }
            TypeModel selectedClassifyItem = null;
            for (TypeModel filterItem : mClassifyList) {
                if (filterItem.isChecked()) {
                    selectedClassifyItem = filterItem;
                }
            }
            listener.onCommon(OnChooseItemListener.TYPE_CONFIRM, selectedBrandItem, selectedClassifyItem);
            dismiss();
        });
    }

    /**
     * 外部更新
     *
     * @param mBrandList
     * @param mClassifyList
     */
    public void setFlag(List<TypeModel> mBrandList, List<TypeModel> mClassifyList) {
        // Later clicks, reset and confirm read these new lists, and the flags already set on their
        // elements decide what is drawn as checked.
        this.mBrandList = mBrandList;
        this.mClassifyList = mClassifyList;
        if (filterBrandAdapter != null) {
            filterBrandAdapter.setNewInstance(mBrandList);
            filterBrandAdapter.notifyDataSetChanged();
        }
        if (filterClassifyAdapter != null) {
            filterClassifyAdapter.setNewInstance(mClassifyList);
            filterClassifyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 隐藏/显示筛选列表的箭头图标
     *
     * @param isExpansion
     * @return
     */
    private Drawable getDrawAble(boolean isExpansion) {
        // Returns the up arrow when isExpansion is true and the down arrow otherwise.
        Drawable open = context.getDrawable(R.mipmap.ic_arrow_up_gray);
        Drawable shut = context.getDrawable(R.mipmap.ic_arrow_down_gray);
        Drawable imgBox = shut;
        if (isExpansion) {
            imgBox = open;
        }
        // setCompoundDrawables draws a drawable at its current bounds, so without setting them to
        // the intrinsic size the arrow would have no size and not appear.
        imgBox.setBounds(0, 0, imgBox.getIntrinsicWidth(), imgBox.getIntrinsicHeight());
        return imgBox;
    }

    private static class FilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

        public FilterAdapter() {
            super(R.layout.list_item_search_good_filter_pop);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeModel item) {
            helper.setText(R.id.tv_content, item.getName());
            final Context context;
            // Rows are recycled, so both branches set the colour; otherwise a reused row could
            // keep the accent colour of an earlier checked item.
            if (item.isChecked()) {
                context = getContext();
                helper.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.colorAccent));
            } else {
                context = getContext();
                helper.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.text));
            }
        }
    }

    public interface OnChooseItemListener<T> {
        /**
         * TYPE_RESET comes with both items null; TYPE_CONFIRM comes with the checked brand and
         * classification, either of which may be null.
         */
        int TYPE_RESET = 1;
        int TYPE_CONFIRM = 2;

        void onCommon(int type, T itemBrand, T itemClassify);
    }
}
