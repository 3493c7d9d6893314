/*
 * A bottom sheet with a titled text input, a character counter and a cancel/confirm button pair.
 * Chained setters configure the title, the required flag, the length limit, the hint and the
 * initial text. Confirm passes the trimmed text to the listener given to the constructor and then
 * closes the dialog; the close icon and the cancel button only dismiss it. When the field is
 * marked required, a blank entry is refused and the hint text is shown as the toast message.
 */
package com.brarerix.api_base.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.api_base.R;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.BaseMustTextView;

public class BottomAuditDialog extends BaseDialog {
    /**
     * This listener is called without a null check on confirm, so it must not be null.
     */
    private final BaseOnCommonListener<String> mOnCommonListener;

    private ImageView mImgDelete;

    private BaseMustTextView mTvTitle;

    private EditText mEtContent;

    private BaseBottomButton mBtnBottom;

    private TextView mTvTextNum;

    /**
     * Kept because it doubles as the message shown when a required field is left blank.
     */
    private String mEtHint;

    private boolean mIsMust;

    /**
     * Used only in the counter text; the input itself is limited only once setEtTextCount installs
     * a filter.
     */
    private int maxCount = 1000;


    /**
     * 构造器
     *
     * @param onCommonListener 监听
     */
    public BottomAuditDialog(Context context, BaseOnCommonListener<String> onCommonListener) {
        super(context, R.layout.base_dialog_bottom_audit);
        this.mOnCommonListener = onCommonListener;
        initDialog();

        initView();
        initListener();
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

    private void initView() {
        mImgDelete = findViewById(R.id.img_delete);
        mTvTitle = findViewById(R.id.tv_title);
        mEtContent = findViewById(R.id.et_content);
        mBtnBottom = findViewById(R.id.btn_bottom);
        mTvTextNum = findViewById(R.id.tv_text_num);

        mTvTitle.setBold(true);
    }

    private void initListener() {
        // editText监听
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over maxCount, for example 37/1000 by
                // default, with the count and slash in grey.
                mTvTextNum.setText(Html.fromHtml("<font color=\"#86909C\">" + s.length() + "/" + "</font>" + maxCount));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mImgDelete.setOnClickListener(v -> dismiss());

        mBtnBottom.setBtnCancelOnClickListener(v -> dismiss());

        mBtnBottom.setBtnOnClickListener(v -> {
            // When the field is required, whitespace-only input counts as blank; when it is not
            // required, an empty string is delivered.
            if (mIsMust && TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                BaseUtils.toast(mEtHint);
                return;
            }
            // Here the listener runs before dismiss.
            mOnCommonListener.onCommon(mEtContent.getText().toString().trim());
            dismiss();
        });
    }

    /**
     * 设置标题
     *
     * @param title title
     * @return this
     */
    public BottomAuditDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * 设置是否必填
     *
     * @param isMust isMust
     * @return this
     */
    public BottomAuditDialog setMust(boolean isMust) {
        mIsMust = isMust;
        mTvTitle.setMust(isMust);
        return this;
    }

    /**
     * 设置输入内容数量
     *
     * @param textCount textCount
     * @return this
     */
    public BottomAuditDialog setEtTextCount(int textCount) {
        // This replaces any existing input filters with a single length filter and resets the
        // counter to 0/textCount even if text is already present. Call it before setEtText, whose
        // text change then refreshes the counter.
        maxCount = textCount;
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textCount)});
        mTvTextNum.setText(Html.fromHtml("<font color=\"#86909C\">" + 0 + "/" + "</font>" + textCount));
        return this;
    }

    /**
     * 设置右下角字数是否展示
     *
     * @param isGone isGone
     * @return this
     */
    public BottomAuditDialog setCountGone(boolean isGone) {
        // This only hides the counter; any length filter stays active.
        mTvTextNum.setVisibility(isGone ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 设置输入框hint
     *
     * @param hint hint
     * @return this
     */
    public BottomAuditDialog setEtHintText(String hint) {
        mEtHint = hint;
        mEtContent.setHint(mEtHint);
        return this;
    }

    /**
     * 设置输入框内容
     *
     * @param text text
     * @return this
     */
    public BottomAuditDialog setEtText(String text) {
        mEtContent.setText(text);
        return this;
    }

    /**
     * 设置取消按钮的内容
     *
     * @param text text
     * @return this
     */
    public BottomAuditDialog setTextCancel(String text) {
        mBtnBottom.setTextCancel(text);
        return this;
    }

    /**
     * 设置确定按钮的内容
     *
     * @param text text
     * @return this
     */
    public BottomAuditDialog setTextConfirm(String text) {
        mBtnBottom.setConfirmText(text);
        return this;
    }
}
