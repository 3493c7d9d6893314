/*
 * Shows a dialog with a vertical list of VersionVO items in which a tap switches on one item and
 * remembers its name, and the confirm button hands that name to its listener. Callers chain the
 * setters: setList gives one list to both the adapter and the tap handler, and leftText and
 * rightText attach the button listeners. Either button dismisses the dialog before its listener
 * runs.
 */
package com.brarerix.api_base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.R;
import com.brarerix.api_base.adapter.BaseVersionAdapter;
import com.brarerix.api_base.model.VersionVO;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;

import java.util.List;

/**
 * @描述:版本切换
 */
public class VersionSwitchDialog extends BaseDialog implements View.OnClickListener {

    private final TextView tvTitle;
    private final TextView tvCancel;
    private final TextView tvSure;
    private final View view;
    private OnCancelClickListener cancelListener;
    private OnSureClickListener sureListener;
    private final RecyclerView recyclerView;
    private BaseVersionAdapter mAdapter;
    private List<VersionVO> voList;
    /**
     * Name of the last tapped item. It stays "" until a row is tapped, so confirming without a tap
     * passes an empty string.
     */
    private String name = "";
    /**
     * Only true changes anything: outside taps and the back key can no longer close the dialog.
     * False leaves the current settings untouched.
     */
    public VersionSwitchDialog setBack(boolean isBack) {
        if (isBack) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    public interface OnSureClickListener {
        void onRightClick(String name);
    }

    public interface OnCancelClickListener {
        void onLeftClick();
    }

    public VersionSwitchDialog(Context context) {
        super(context, R.layout.base_dialog_version_switch);
        tvTitle = findViewById(R.id.tv_title);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        view = findViewById(R.id.view);
        recyclerView = findViewById(R.id.recycleview);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        initAdapter();

    }

    private void initAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new BaseVersionAdapter();
        recyclerView.setAdapter(mAdapter);
        // Single selection: in a three-item list, a tap at position 1 sets item 1 on and stores
        // its name, and sets items 0 and 2 off. The flags are written on the objects of the list
        // given to setList, so the caller sees them too. A full refresh is used because any row
        // may have changed.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0;i < voList.size();i++) {
                if (position == i) {
                    voList.get(i).setSwitch(true);
                    name = voList.get(i).getName();
                } else {
                    voList.get(i).setSwitch(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    public VersionSwitchDialog setList(List<VersionVO> list){
        // Adapter and tap handler share this same list, so rows and flags stay in step. The tap
        // handler reads voList, so it relies on this having been called.
        mAdapter.setNewInstance(list);
        voList = list;
        return this;
    }



    public VersionSwitchDialog setTitle(String title) {
        // Null or empty text hides the title instead of leaving a blank row.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    public VersionSwitchDialog leftText(String leftText, OnCancelClickListener listener) {
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(leftText);
        cancelListener = listener;
        return this;
    }

    public VersionSwitchDialog rightText(String rightContent, OnSureClickListener listener) {
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setText(rightContent);
        sureListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // A repeat tap reported by DoubleClickUtil is dropped: the dialog stays open and no
        // listener fires.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Dismissal comes first for either button. A null listener is skipped, so the button still
        // closes the dialog.
        dismiss();
        if (v.getId() == tvCancel.getId()) {
            if (cancelListener != null) {
                cancelListener.onLeftClick();
            }
        } else if (v.getId() == tvSure.getId()) {
            if (sureListener != null) {
                sureListener.onRightClick(name);
            }
        }
    }

    public VersionSwitchDialog showSingle() {
        return this;
    }

}
