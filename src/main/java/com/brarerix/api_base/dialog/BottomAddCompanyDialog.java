/*
 * A full-width dialog anchored to the bottom of the screen, with an add button and a cancel
 * button. The constructor wires both buttons to onClick, which always dismisses the dialog. Only
 * for the add button does it then notify the listener registered through setOnclick. setBack and
 * setOnclick return the dialog, so they can be chained before it is shown.
 */
package com.brarerix.api_base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.brarerix.api_base.R;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.NoDoubleClickTextView;

public class BottomAddCompanyDialog extends BaseDialog implements View.OnClickListener {
    private final NoDoubleClickTextView tvAdd;
    private final NoDoubleClickTextView vDelete;
    private OnSureClickListener sureListener;

    /**
     * constructor
     *
     * @param context
     */
    public BottomAddCompanyDialog(Context context) {
        super(context, R.layout.base_dialog_bottom_add_company);
        initDialog();
        tvAdd = findViewById(R.id.tv_add);
        vDelete = findViewById(R.id.tv_cancel);
        vDelete.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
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

    /**
     * Passing true makes the dialog modal: neither a touch outside nor the back key closes it.
     * Passing false changes nothing and leaves the outside-touch cancel set in initDialog.
     */
    public BottomAddCompanyDialog setBack(boolean b) {
        if (b) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    /**
     * 点击确定按钮回调事件
     */
    public interface OnSureClickListener {
        void onRightClick();
    }

    public BottomAddCompanyDialog setOnclick(OnSureClickListener listener) {
        this.sureListener = listener;
        return this;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == vDelete.getId()) {
            dismiss();
        } else if (v.getId() == tvAdd.getId()) {
            // A fast repeat tap on add is dropped here, so the listener fires at most once per
            // double-click window; the cancel button has no such filter.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            // The dialog is closed before the callback runs, and the callback is skipped when no
            // listener was set.
            dismiss();
            if (sureListener != null) {
                sureListener.onRightClick();
            }
        }
    }
}
