/*
 * Shows a popup of filter sections, each a BaseFilterOtherBean that FilterOtherAdapter renders as
 * a date range (type 0), a number range typed into two fields (type 1) or a three-column grid of
 * single-choice TypeModel options (type 2). setList loads the sections into mList, which the
 * adapter shows directly, and edits made in the rows are written straight back into those beans.
 * The reset button clears every section's values in place. Confirm checks that each date range is
 * either fully set or fully empty, then hands the whole mList to the listener and dismisses.
 * Tapping view_bottom dismisses without reporting anything.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.adapter.BaseFilterAdapter;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.ButtonUtils;
import com.brarerix.api_base.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 选择其他
 */
public class BaseFilterOtherPopupWindow extends BasePopWindow {

    private RecyclerView mRvList;
    private TextView mTvReset;
    private TextView mTvConfirm;

    /**
     * The one list that the adapter shows and the listener receives. It is refilled in place
     * rather than replaced, so the adapter keeps seeing the same instance.
     */
    private final List<BaseFilterOtherBean> mList = new ArrayList<>();
    private final BaseOnCommonListener<List<BaseFilterOtherBean>> listener;
    private FilterOtherAdapter mAdapter;

    /**
     * initView must run first because initData and initListener use the views it looks up. The
     * list stays empty until setList is called.
     */
    public BaseFilterOtherPopupWindow(Context context, BaseOnCommonListener<List<BaseFilterOtherBean>> listener) {
        super(context, R.layout.base_popup_window_filter_other);
        this.listener = listener;
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mRvList = contentView.findViewById(R.id.base_rv_filter_list);
        mTvReset = contentView.findViewById(R.id.tv_reset);
        mTvConfirm = contentView.findViewById(R.id.tv_confirm);
        contentView.findViewById(R.id.view_bottom).setOnClickListener(v -> {
            dismiss();
        });
    }

    private void initData() {
        BaseUtils.initRecyclerView(context, mRvList, RecyclerView.VERTICAL);
        mAdapter = new FilterOtherAdapter();
        mRvList.setAdapter(mAdapter);
        // Hands mList itself to the adapter, which is why setList and the reset button only change
        // mList's contents and then call notifyDataSetChanged.
        mAdapter.setNewInstance(mList);
    }

    private void initListener() {
        // Reset clears the values on every section whatever its type, so a date section's number
        // fields are nulled as well. It neither dismisses nor notifies the listener, so the user
        // still has to confirm.
        mTvReset.setOnClickListener(v -> {
            for (BaseFilterOtherBean bean : mList) {
                bean.setStartDate(null);
                bean.setEndDate(null);
                bean.setStartNum(null);
                bean.setEndNum(null);
                // Only list sections carry options; the empty check skips sections whose option
                // list is null or empty.
                if (!BaseUtils.isEmptyList(bean.getTypeModelList())) {
                    for (TypeModel childModel : bean.getTypeModelList()) {
                        childModel.setChecked(false);
                    }
                }
            }
            // One full refresh rebinds every row, so the number fields show the cleared values and
            // the nested grids redraw unchecked.
            mAdapter.notifyDataSetChanged();
        });
        mTvConfirm.setOnClickListener(v -> {
            //校验开始日期、结束日期数据
            for (BaseFilterOtherBean datum : mList) {
                // Only date sections (type 0) are validated; number ranges and option grids pass
                // through unchecked.
                if (datum.getItemType() != 0) {
                    continue;
                }
                // A half-filled range blocks confirmation. For example, a section with an end date
                // but no start shows the first toast and returns before the listener is called, so
                // the popup stays open. The first failing section in list order decides which
                // toast appears.
                if (TextUtils.isEmpty(datum.getStartDate()) && !TextUtils.isEmpty(datum.getEndDate())) {
                    BaseUtils.toast("请选择开始时间");
                    return;
                }
                if (!TextUtils.isEmpty(datum.getStartDate()) && TextUtils.isEmpty(datum.getEndDate())) {
                    BaseUtils.toast("请选择结束时间");
                    return;
                }
            }
            // The listener receives mList itself, so a later setList clears and refills the same
            // list object it holds.
            listener.onCommon(mList);
            dismiss();
        });
    }

    /**
     * 赋值筛选条件
     *
     * @param list
     */
    public void setList(List<BaseFilterOtherBean> list) {
        // Existing entries are dropped first, so calling setList again replaces the sections
        // rather than appending to them.
        mList.clear();
        // The incoming list is written to a string and parsed back with GsonUtils, so mList is
        // filled with beans rebuilt from that string rather than the caller's own objects. A null
        // or empty result leaves the popup with no sections.
        List<BaseFilterOtherBean> beanList = GsonUtils.toList(GsonUtils.toString(list), BaseFilterOtherBean.class);
        if (!BaseUtils.isEmptyList(beanList)) {
            mList.addAll(beanList);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setTitle() {

    }

    /**
     * Maps each bean's item type to a layout: 0 is a date range, 1 a number range and 2 an option
     * grid. No other type has a layout registered here.
     */
    private static class FilterOtherAdapter extends BaseMultiItemQuickAdapter<BaseFilterOtherBean, BaseViewHolder> {

        public FilterOtherAdapter() {
            addItemType(0, R.layout.base_item_filter_other_date);
            addItemType(1, R.layout.base_item_filter_other_evaluate);
            addItemType(2, R.layout.base_item_filter_other_list);
        }

        /**
         * Rows are recycled, so every branch rebinds both the shown values and the listeners from
         * the current item rather than relying on what the view held before.
         */
        @Override
        protected void convert(BaseViewHolder holder, BaseFilterOtherBean item) {
            holder.setText(R.id.tv_title, item.getName());
            switch (holder.getItemViewType()) {
                case 0://时间范围
                    TextView mTvStartDate = holder.getView(R.id.tv_start_date);
                    TextView mTvEndDate = holder.getView(R.id.tv_end_date);
                    mTvStartDate.setText(item.getStartDate());
                    mTvEndDate.setText(item.getEndDate());
                    // Each picker is passed the format and the opposite end of the range, with
                    // true when picking the start and false when picking the end. The chosen time
                    // is stored on the item and the whole adapter is refreshed so the text views
                    // show it.
                    mTvStartDate.setOnClickListener(v -> {
                        //防双击
                        if (ButtonUtils.isFastDoubleClick()) {
                            return;
                        }
                        DateUtils.selectTimeCompare(getContext(), true, true,
                                item.getFormat(), true, item.getEndDate(),
                                time -> {
                                    item.setStartDate(time);
                                    notifyDataSetChanged();
                                });
                    });
                    mTvEndDate.setOnClickListener(v -> {
                        //防双击
                        if (ButtonUtils.isFastDoubleClick()) {
                            return;
                        }
                        DateUtils.selectTimeCompare(getContext(), true, true,
                                item.getFormat(), false, item.getStartDate(),
                                time -> {
                                    item.setEndDate(time);
                                    notifyDataSetChanged();
                                });
                    });
                    break;
                case 1://评分
                    EditText mEtStartNum = holder.getView(R.id.tv_start_num);
                    // The tag holds the watcher attached on this view's previous bind. Removing it
                    // before setText stops the new text from being written into whichever item the
                    // recycled view showed before, and stops watchers from piling up.
                    if (mEtStartNum.getTag() instanceof TextWatcher) {
                        mEtStartNum.removeTextChangedListener((TextWatcher) mEtStartNum.getTag());
                    }
                    mEtStartNum.setText(item.getStartNum());
                    // Puts the cursor after the restored text.
                    mEtStartNum.setSelection(mEtStartNum.getText().length());
                    TextWatcher startNumWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Every edit, including clearing the field, is stored as the raw
                            // string; nothing here parses the number or checks its range.
                            item.setStartNum(s.toString());
                        }
                    };
                    // Kept on the view so that the next bind of this holder can detach it.
                    mEtStartNum.setTag(startNumWatcher);
                    mEtStartNum.addTextChangedListener(startNumWatcher);

                    EditText mEtEndNum = holder.getView(R.id.tv_end_num);
                    if (mEtEndNum.getTag() instanceof TextWatcher) {
                        mEtEndNum.removeTextChangedListener((TextWatcher) mEtEndNum.getTag());
                    }
                    mEtEndNum.setText(item.getEndNum());
                    mEtEndNum.setSelection(mEtEndNum.getText().length());
                    TextWatcher endNumWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            item.setEndNum(s.toString());
                        }
                    };
                    mEtEndNum.setTag(endNumWatcher);
                    mEtEndNum.addTextChangedListener(endNumWatcher);
                    break;
                case 2://列表选择
                    RecyclerView lvList = holder.getView(R.id.rv_list);
                    // A new three-column grid adapter is built on every bind and given the item's
                    // own option list, so checking an option changes the TypeModel inside the bean
                    // that confirm and reset work on.
                    BaseUtils.initGridLayoutManager(getContext(), lvList, 3);
                    BaseFilterAdapter filterAdapter = new BaseFilterAdapter();
                    lvList.setAdapter(filterAdapter);
                    filterAdapter.setNewInstance(item.getTypeModelList());
                    filterAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // Single choice that can be toggled off. With options A, B and C and B
                        // checked, tapping C checks C and unchecks B; tapping C again leaves none
                        // checked.
                        for (int i = 0; i < filterAdapter.getData().size(); i++) {
                            if (i == position) {
                                filterAdapter.getData().get(i).setChecked(!filterAdapter.getData().get(i).isChecked());
                            } else {
                                filterAdapter.getData().get(i).setChecked(false);
                            }
                        }
                        filterAdapter.notifyDataSetChanged();
                    });
                    break;
            }
        }
    }

}
