/*
 * Shows a three-column cascading picker over a tree of TypeModel entries: tapping an entry in one
 * column fills the next column with that entry's children and clears everything below it. Each
 * list is handed to its adapter directly, so the click handlers rebuild the lists in place, fix
 * the checked flags and notify the adapters. A pick is reported through
 * OnFilterPickerThreeListener and the popup dismissed when a third-column entry is tapped, or when
 * a second-column entry with an empty id is tapped. mId1 and mId2 carry the ids chosen in the
 * first two columns into that callback.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 筛选-三级联动窗口
 */
public class BaseFilterPickerThreePopupWindow extends BasePopWindow {

    private RecyclerView mRv1;
    private RecyclerView mRv2;
    private RecyclerView mRv3;

    /**
     * Id of the entry last chosen in column one. It stays null until the first column-one tap, so
     * a pick made through the preloaded column-two entry reports a null id1.
     */
    private String mId1;
    private String mId2;

    private final List<TypeModel> mList1 = new ArrayList<>();
    private final List<TypeModel> mList2 = new ArrayList<>();
    private final List<TypeModel> mList3 = new ArrayList<>();
    private final OnFilterPickerThreeListener mListener;
    private FilterPickerAdapter mAdapter1;
    private FilterPickerAdapter mAdapter2;
    private FilterPickerAdapter mAdapter3;

    public BaseFilterPickerThreePopupWindow(Context context, List<TypeModel> list, OnFilterPickerThreeListener listener) {
        super(context, R.layout.base_popup_window_filter_picker_three);
        mListener = listener;
        initView();
        initData(list);
        initListener();
    }

    private void initView() {
        mRv1 = contentView.findViewById(R.id.rv_1);
        mRv2 = contentView.findViewById(R.id.rv_2);
        mRv3 = contentView.findViewById(R.id.rv_3);
        contentView.findViewById(R.id.view_bottom).setOnClickListener(v -> dismiss());
    }

    /**
     * list must not be null, because addAll is called on it. Before any tap, column two holds the
     * first top-level entry itself rather than its children, and column three starts empty.
     */
    private void initData(List<TypeModel> list) {
        mList1.clear();
        mList1.addAll(list);
        mList2.clear();
        if (!BaseUtils.isEmptyList(mList1)) {
            mList2.add(mList1.get(0));
        }
        //初始化列表
        mAdapter1 = new FilterPickerAdapter(0);
        BaseUtils.initRecyclerView(context, mRv1, RecyclerView.VERTICAL);
        mRv1.setAdapter(mAdapter1);
        mAdapter1.setNewInstance(mList1);

        mAdapter2 = new FilterPickerAdapter(1);
        BaseUtils.initRecyclerView(context, mRv2, RecyclerView.VERTICAL);
        mRv2.setAdapter(mAdapter2);
        mAdapter2.setNewInstance(mList2);

        mAdapter3 = new FilterPickerAdapter(2);
        BaseUtils.initRecyclerView(context, mRv3, RecyclerView.VERTICAL);
        mRv3.setAdapter(mAdapter3);
        mAdapter3.setNewInstance(mList3);
    }

    private void initListener() {
        //一级列表点击事件
        mAdapter1.setOnItemClickListener((adapter, view, position) -> {
            TypeModel model = mList1.get(position);
            // Re-tapping the checked entry is ignored once an id has been recorded. On the very
            // first tap mId1 is still null, so even a pre-checked entry goes through and fills
            // column two.
            if (model.isChecked() && mId1 != null) {
                return;
            }
            mId1 = model.getId();
            mList2.clear();
            mList3.clear();
            //改变一级选中效果
            for (TypeModel data : mList1) {
                if (TextUtils.equals(data.getId(), model.getId())) {
                    data.setChecked(true);
                    if (!BaseUtils.isEmptyList(data.getChild())) {
                        mList2.addAll(data.getChild());
                    }
                } else {
                    data.setChecked(false);
                }
            }
            //关闭二级选中状态
            for (TypeModel data : mList2) {
                data.setChecked(false);
            }
            //关闭三级选中状态
            for (TypeModel data : mList3) {
                data.setChecked(false);
            }
            //刷新列表
            mAdapter1.notifyDataSetChanged();
            mAdapter2.notifyDataSetChanged();
            mAdapter3.notifyDataSetChanged();
        });
        //二级列表点击事件
        mAdapter2.setOnItemClickListener((adapter, view, position) -> {
            TypeModel model = mList2.get(position);
            // An already checked entry with an id is ignored, but one with an empty id can be
            // tapped again and reports again.
            if (!TextUtils.isEmpty(model.getId()) && model.isChecked()) {
                return;
            }
            mList3.clear();
            //改变二级选中效果
            for (TypeModel data : mList2) {
                if (TextUtils.equals(data.getId(), model.getId())) {
                    data.setChecked(true);
                    if (!BaseUtils.isEmptyList(data.getChild())) {
                        mList3.addAll(data.getChild());
                    }
                } else {
                    data.setChecked(false);
                }
            }
            //刷新列表
            mAdapter2.notifyDataSetChanged();
            mAdapter3.notifyDataSetChanged();
            // Set only after the lists are refreshed. In the empty-id case below, the callback
            // gets the entry's code in the id2 position and null as the code, and the popup is
            // dismissed without using column three.
            mId2 = model.getId();
            //若二级选项id为空，直接回调
            if (TextUtils.isEmpty(mId2)) {
                mListener.onSuccess(model, mId1, model.getCode(), null);
                dismiss();
            }
        });
        //三级列表点击事件
        mAdapter3.setOnItemClickListener((adapter, view, position) -> {
            TypeModel model = mList3.get(position);
            //改变三级选中效果
            for (TypeModel data : mList3) {
                if (TextUtils.equals(data.getId(), model.getId())) {
                    data.setChecked(true);
                    mAdapter3.notifyDataSetChanged();
                } else {
                    data.setChecked(false);
                }
            }
            mListener.onSuccess(model, mId1, mId2, model.getCode());
            dismiss();
        });
    }

    public interface OnFilterPickerThreeListener {
        void onSuccess(TypeModel model, String id1, String id2, String code);
    }

    /**
     * Shared by all three columns, with type as the column index. Every column switches the name's
     * text color with the checked state, but only column 0 also switches its row background.
     */
    public static class FilterPickerAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

        private final int type;

        public FilterPickerAdapter(int type) {
            super(R.layout.base_item_filter_region);
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder holder, TypeModel item) {
            holder.setText(R.id.tv_name, item.getName());
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), item.isChecked() ? R.color.color165DFF : R.color.color4E5969));
            if (type == 0) {
                holder.setBackgroundColor(R.id.cl_item, ContextCompat.getColor(getContext(), item.isChecked() ? R.color.white : R.color.colorF7F8FA));
            }
        }
    }

}
