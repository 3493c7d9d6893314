/*
 * Confirmation dialog with a message and cancel and confirm buttons, each reporting to its own
 * optional listener after the dialog closes. The constructor inflates the layout, looks up the
 * three text views and routes both buttons to onClick. The chained setters fill in text, make a
 * button visible and store its listener.
 */
package com.brarerix.api_base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.api_base.R;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;

/**
 * 邀请确认框
 */
public class ConfirmInviteDialog extends BaseDialog implements View.OnClickListener {

    private final TextView tvContent;

    private final TextView tvCancel;

    private final TextView tvSure;

    private OnCancelClickListener cancelListener;

    private OnSureClickListener sureListener;

    public ConfirmInviteDialog(Context context) {
        super(context, R.layout.app_dialog_confirm_invite);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * @param content 主要内容
     */
    public ConfirmInviteDialog setContent(String content) {
        // Null or empty content leaves the layout's existing text in place instead of clearing it.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        return this;
    }

    /**
     * 左按钮事件
     */
    public ConfirmInviteDialog leftText(String text, OnCancelClickListener listener) {
        // The button is shown even when the text is empty; it then keeps its layout label.
        tvCancel.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            tvCancel.setText(text);
        }
        cancelListener = listener;
        return this;
    }

    /**
     * 右按钮事件
     */
    public ConfirmInviteDialog rightText(String text, OnSureClickListener listener) {
        tvSure.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            tvSure.setText(text);
        }
        sureListener = listener;
        return this;
    }


    @Override
    public void onClick(View view) {
        // Taps too close together are ignored; otherwise the dialog is dismissed first and then
        // the matching listener, if set, is called.
        if (DoubleClickUtil.isDoubleClick()) return;
        dismiss();
        if (view.getId() == tvCancel.getId()) {
            if (cancelListener != null) {
                cancelListener.onLeftClick();
            }
        } else if (view.getId() == tvSure.getId()) {
            if (sureListener != null) {
                sureListener.onRightClick();
            }
        }
    }

    public interface OnCancelClickListener {
        void onLeftClick();
    }

    public interface OnSureClickListener {
        void onRightClick();
    }
}
