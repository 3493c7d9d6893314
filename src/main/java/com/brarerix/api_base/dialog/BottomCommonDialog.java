/*
 * A bottom sheet listing DialogSelectedCommonBean items for a single choice, with optional cancel
 * and confirm buttons. setList hands the caller's list to the adapter. Tapping a row marks only
 * that item as switched on and keeps a copy of it in bean. A button click first dismisses the
 * dialog, then reports to the listener registered through leftText or rightText, and the confirm
 * listener receives the copied selection. Item clicks index into voList, which only setList
 * assigns.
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

import java.util.List;

public class BottomCommonDialog extends BaseDialog implements View.OnClickListener {
    private final TextView tvTitle;
    private final TextView tvCancel;
    private final TextView tvSure;
    private final View view;
    private OnSureClickListener sureListener;
    private final RecyclerView recyclerView;
    private BaseBottomSelectedAdapter mAdapter;

    /**
     * A copy of the last tapped item. It stays null until a row is tapped, even if the list
     * arrives with an item already switched on, so the confirm listener can receive null.
     */
    private DialogSelectedCommonBean bean;
    private List<DialogSelectedCommonBean> voList;

    /**
     * constructor
     *
     * @param context
     */
    public BottomCommonDialog(Context context) {
        super(context, R.layout.base_dialog_bottom_common);
        initDialog();
        tvTitle = findViewById(R.id.tv_title);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        view = findViewById(R.id.view);
        recyclerView = findViewById(R.id.recycleview);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        initAdapter();
    }

    private void initDialog() {
        setWidth(1.0f);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseBottomSelectedAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The loop walks the whole list so exactly one item ends up switched on. This mutates
            // the caller's objects, since voList is the list passed to setList. Example: tapping
            // row 2 of four leaves rows 0, 1 and 3 off.
            for (int i = 0; i < voList.size(); i++) {
                if (position == i) {
                    voList.get(i).setSwitch(true);
                    // A fresh copy is made so that later changes to the list's flags do not alter
                    // the bean already handed out.
                    bean = new DialogSelectedCommonBean();
                    bean.setName(voList.get(i).getName());
                    bean.setId(voList.get(i).getId());
                    bean.setPosition(voList.get(i).getPosition());
                    bean.setSwitch(voList.get(i).getSwitch());
                    bean.setIds(voList.get(i).getIds());
                } else {
                    voList.get(i).setSwitch(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * The adapter and voList hold the same list reference, so adapter positions match voList
     * indexes.
     */
    public BottomCommonDialog setList(List<DialogSelectedCommonBean> voList) {
        mAdapter.setNewInstance(voList);
        this.voList = voList;
        return this;
    }

    public BottomCommonDialog setBack(boolean b) {
        if (b) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    public BottomCommonDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * 点击取消按钮的时候回调事件
     */
    public interface OnCancelClickListener {
        void onLeftClick();
    }

    private OnCancelClickListener cancelListener;

    /**
     * Makes the cancel button visible with the given label; if the listener is null, cancel only
     * closes the dialog.
     */
    public BottomCommonDialog leftText(String leftText, OnCancelClickListener listener) {
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(leftText);
        this.cancelListener = listener;
        return this;
    }

    /**
     * 点击确定按钮回调事件
     */
    public interface OnSureClickListener {
        void onRightClick(DialogSelectedCommonBean bean);
    }

    /**
     * Makes the confirm button visible with the given label; if the listener is null, confirm only
     * closes the dialog.
     */
    public BottomCommonDialog rightText(String sureText, OnSureClickListener listener) {
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setText(sureText);
        this.sureListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Repeat taps within the double-click window are dropped first, so for those taps the
        // dialog neither closes nor calls back.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // The dialog closes for both buttons before the matching listener runs.
        dismiss();
        if (v.getId() == tvCancel.getId()) {
            if (cancelListener != null) {
                cancelListener.onLeftClick();
            }
        } else if (v.getId() == tvSure.getId()) {
            if (sureListener != null) {
                sureListener.onRightClick(bean);
            }
        }
    }

    public BottomCommonDialog showSingle() {

        return this;
    }
}
