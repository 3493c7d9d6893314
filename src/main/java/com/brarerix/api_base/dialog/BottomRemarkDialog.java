/*
 * Bottom-anchored remark input with a title, a character counter and a confirm button that returns
 * the trimmed text. The constructor stores the callback, then sets window placement, looks up
 * views and attaches listeners, in that order because the listeners need the views. A text watcher
 * rewrites the counter as length/max on every change. Chained setters configure the title,
 * required flag, length limit, hint, initial text and button label. On confirm, required but blank
 * input shows the hint as a toast and keeps the dialog open.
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

/**
 *
 *     公共的底部备注抽屉
 *
 */
public class BottomRemarkDialog extends BaseDialog {

    /**
     * Receives the trimmed text on confirm; it is called without a null check, so the constructor
     * argument must be non-null.
     */
    private final BaseOnCommonListener<String> mOnCommonListener;
    private ImageView mImgDelete;

    private BaseMustTextView mTvTitle;

    private EditText mEtContent;

    private BaseBottomButton mBtnBottom;

    private String mEtHint;
    private boolean mIsMust;
    private TextView mTvTextNum;

    /**
     * Maximum shown in the counter; it becomes an actual input limit only once setEtTextCount
     * installs a LengthFilter.
     */
    private int maxCount = 1000;

    public BottomRemarkDialog(Context context,BaseOnCommonListener<String> onCommonListener) {
        super(context, R.layout.base_dialog_bottom_remark);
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
        mTvTextNum = findViewById(R.id.tv_text_num);

        mTvTitle.setBold(true);
    }

    private void initListener() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Builds text such as 12/1000, with the typed count and slash in a grey font tag
                // and the maximum in the default colour; s.length() counts raw text including
                // spaces.
                mTvTextNum.setText(Html.fromHtml("<font color=\"#86909C\">" + s.length() + "/</font>" + maxCount));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mImgDelete.setOnClickListener(v -> dismiss());

        mBtnBottom.setBtnOnClickListener(v -> {
            // The blank check uses trimmed text, so whitespace-only input counts as empty; the
            // toast text is the hint given to setEtHintText.
            if (mIsMust && TextUtils.isEmpty(mEtContent.getText().toString().trim())){
                BaseUtils.toast(mEtHint);
                return;
            }
            // The listener runs before dismiss and gets the trimmed text, so leading and trailing
            // spaces are dropped.
            mOnCommonListener.onCommon(mEtContent.getText().toString().trim());
            dismiss();
        });
    }


    public BottomRemarkDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public BottomRemarkDialog setMust(boolean isMust) {
        mIsMust = isMust;
        mTvTitle.setMust(isMust);
        return this;
    }

    public BottomRemarkDialog setEtTextCount(int count) {
        maxCount = count;
        // Replaces any existing input filters with one length filter; for example, count 200 stops
        // input at 200 characters and shows 0/200 whatever the current text, until the next edit
        // updates it.
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        mTvTextNum.setText(Html.fromHtml("<font color=\"#86909C\">0/</font>" + count));
        return this;
    }

    public BottomRemarkDialog setCountGone(boolean gone) {
        mTvTextNum.setVisibility(gone?View.GONE:View.VISIBLE);
        return this;
    }


    public BottomRemarkDialog setEtHintText(String etHint) {
        mEtHint = etHint;
        mEtContent.setHint(etHint);
        return this;
    }

    public BottomRemarkDialog setEtText(String etText) {
        // setText fires the text watcher, so the counter moves to the new length.
        mEtContent.setText(etText);
        return this;
    }

    public BottomRemarkDialog setTextConfirm(String confirmText) {
        mBtnBottom.setConfirmText(confirmText);
        return this;
    }

}
