/*
 * Bottom-anchored text input with cancel and confirm buttons that returns the trimmed entry
 * through a callback. The constructor stores the listener, then sets window placement, looks up
 * views and wires listeners, in that order because the listeners use the views. The close icon and
 * the cancel button both just dismiss. Confirm checks the required flag set by setMust before
 * calling the listener and dismissing.
 */
package com.brarerix.api_base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarerix.api_base.R;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.BaseMustTextView;

/**
 *
 *     公共的底部评论输入框
 */
public class CommonCommentDialog extends BaseDialog {

    /**
     * Called on confirm without a null check, so it must be non-null.
     */
    private final BaseOnCommonListener<String> mOnCommonListener;
    private ImageView mImgDelete;

    private BaseMustTextView mTvTitle;

    private EditText mEtContent;

    private BaseBottomButton mBtnBottom;

    private String mEtHint;
    private boolean mIsMust;

    public CommonCommentDialog(Context context, BaseOnCommonListener<String> onCommonListener) {
        super(context, R.layout.base_dialog_common_comment);
        mOnCommonListener = onCommonListener;
        initDialog();
        initView();
        initListener();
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

    private void initView() {
        mImgDelete = findViewById(R.id.img_delete);
        mTvTitle = findViewById(R.id.tv_title);
        mEtContent = findViewById(R.id.et_content);
        mBtnBottom = findViewById(R.id.btn_bottom);


        mTvTitle.setBold(true);
    }

    private void initListener() {
        mImgDelete.setOnClickListener(v -> dismiss());

        mBtnBottom.setBtnCancelOnClickListener(v -> dismiss());
        mBtnBottom.setBtnOnClickListener(v -> {
            // With the required flag on, blank or whitespace-only input shows the hint as a toast
            // and keeps the dialog open.
            if (mIsMust && TextUtils.isEmpty(mEtContent.getText().toString().trim())){
                BaseUtils.toast(mEtHint);
                return;
            }
            // The listener runs before dismiss and receives the trimmed text.
            mOnCommonListener.onCommon(mEtContent.getText().toString().trim());
            dismiss();
        });
    }


    public CommonCommentDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public CommonCommentDialog setMust(boolean isMust) {
        // Sets both the validation flag and the title's must marker from the same value.
        mIsMust = isMust;
        mTvTitle.setMust(isMust);
        return this;
    }

    public CommonCommentDialog setEtHintText(String etHint) {
        mEtHint = etHint;
        mEtContent.setHint(etHint);
        return this;
    }

    public CommonCommentDialog setTextCancel(String cancelText) {
        mBtnBottom.setTextCancel(cancelText);
        return this;
    }

    public CommonCommentDialog setTextConfirm(String confirmText) {
        mBtnBottom.setConfirmText(confirmText);
        return this;
    }

}
