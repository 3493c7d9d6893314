/*
 * Bottom-anchored single-choice list where tapping a row both closes the dialog and reports the
 * chosen item and its position. The constructor inflates the layout, sets window position and
 * animation, looks up views, builds the vertical adapter and wires the delete icon. setList hands
 * the caller's list to the adapter and keeps the same reference in voList, which the row-tap
 * handler indexes by position. setOnclick registers the receiver; the delete icon only dismisses
 * and notifies no one.
 */
package com.brarerix.api_base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.R;
import com.brarerix.api_base.adapter.BaseBottomSelectedAdapter;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.NoDoubleClickImageView;

import java.util.List;

/**
 * 底部单选多选框
 */
public class BottomNoButtonDialog extends BaseDialog implements View.OnClickListener {

    private final TextView tvTitle;

    private final View view;

    private final NoDoubleClickImageView vDelete;

    private final RecyclerView recyclerView;

    private OnSureClickListener sureListener;

    private BaseBottomSelectedAdapter mAdapter;
    /**
     * Same list instance given to the adapter, so adapter positions index straight into it; null
     * until setList is called.
     */
    private List<DialogSelectedCommonBean> voList;

    public BottomNoButtonDialog(Context context) {
        super(context, R.layout.base_dialog_bottom_common_new);
        initDialog();
        tvTitle = findViewById(R.id.tv_title);
        view = findViewById(R.id.view);
        vDelete = findViewById(R.id.img_delete);
        recyclerView = findViewById(R.id.recycleview);
        initAdapter();
        vDelete.setOnClickListener(this);
    }

    private void initDialog() {
        setWidth(1);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 点击条目即关闭并回调所选项
        mAdapter = new BaseBottomSelectedAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Double taps are dropped before dismissing, so the listener fires once per selection.
            if (DoubleClickUtil.isDoubleClick()) return;
            dismiss();
            if (sureListener != null) {
                // Reads the item from voList rather than the adapter, so setList must have been
                // called before a row can be tapped.
                sureListener.onRightClick(voList.get(position), position);
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 数据源设置
     */
    public BottomNoButtonDialog setList(List<DialogSelectedCommonBean> voList) {
        mAdapter.setNewInstance(voList);
        // The caller's reference is kept, so later changes the caller makes to that list are seen
        // by the tap handler.
        this.voList = voList;
        return this;
    }

    /**
     * 点击dialog以外不消失
     *
     * @param boo true:不消失 false:点击消失
     */
    public BottomNoButtonDialog setBack(boolean boo) {
        // Only true changes anything; false leaves the outside-touch cancel set in initDialog.
        if (boo) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    /**
     * 设置标题
     */
    public BottomNoButtonDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * 选择事件
     */
    public BottomNoButtonDialog setOnclick(OnSureClickListener listener) {
        sureListener = listener;
        return this;
    }


    @Override
    public void onClick(View view) {
        // Only the delete icon is wired to this listener, and it just dismisses without a
        // callback.
        if (view.getId() == R.id.img_delete) {
            dismiss();
        }
    }

    public interface OnSureClickListener {
        /**
         * choose 事件
         */
        void onRightClick(DialogSelectedCommonBean list, int position);
    }
}
