/*
 * A bottom bar of up to three buttons (confirm, cancel, center) inflated from a layout, with
 * starting labels taken from XML attributes. The cancel and center buttons are made visible only
 * when a non-empty label is given; otherwise the layout decides. Each click goes first to that
 * button's own View.OnClickListener. If none is set, the click falls back to one shared text
 * listener, which gets the button's trimmed label. Setters return this so calls can be chained.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.brarerix.api_base.R;

public class BaseBottomButton2 extends FrameLayout {

    private Button mBtn;
    private Button mBtnCancel;
    private Button mBtnCenter;

    /**
     * Labels read from attributes, also updated by the setters; click handling and the getters
     * read the button text instead, not these fields.
     */
    private String mText;
    private String mTextCancel;
    private String mTextCenter;

    private View.OnClickListener mListener;
    private View.OnClickListener mListenerCancel;
    private View.OnClickListener mListenerCenter;
    /**
     * Shared fallback for any button that has no listener of its own; it receives that button's
     * trimmed label.
     */
    private BaseBtnTextOnClickListener mListenerText;

    public BaseBottomButton2(Context context) {
        this(context, null);
    }

    public BaseBottomButton2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBottomButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes missing from the XML come back as null strings; the array is recycled as soon
        // as the three labels are copied out.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseBottomButton, defStyleAttr, 0);
        mText = array.getString(R.styleable.BaseBottomButton_btn_tv_text);
        mTextCancel = array.getString(R.styleable.BaseBottomButton_btn_cancel_tv_text);
        mTextCenter = array.getString(R.styleable.BaseBottomButton_btn_center_tv_text);
        array.recycle();

        // initView must run first, because initListener attaches handlers to the buttons that
        // initView looks up.
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_layout_bottom_button_2, this, true);

        mBtn = view.findViewById(R.id.base_btn_confirm);
        mBtnCancel = view.findViewById(R.id.base_btn_cancel);
        mBtnCenter = view.findViewById(R.id.base_btn_center);

        // A null or empty label keeps whatever text the layout gives the confirm button.
        if (!TextUtils.isEmpty(mText)) {
            mBtn.setText(mText);
        }

        // Giving a label also forces the cancel button visible; with no label its visibility is
        // left as the layout sets it.
        if (!TextUtils.isEmpty(mTextCancel)) {
            mBtnCancel.setText(mTextCancel);
            mBtnCancel.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(mTextCenter)) {
            mBtnCenter.setText(mTextCenter);
            mBtnCenter.setVisibility(VISIBLE);
        }
    }

    private void initListener() {

        // A button's own listener wins and returns early, so the text listener never sees confirm
        // clicks while mListener is set. Example: with no mListener and label " OK ", the text
        // listener gets "OK".
        mBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(v);
                return;
            }

            if (mListenerText == null) {
                return;
            }

            // A label that is blank after trimming, such as "   ", produces no callback.
            if (TextUtils.isEmpty(mBtn.getText().toString().trim())) {
                return;
            }

            mListenerText.onClick(mBtn.getText().toString().trim());
        });

        // Same dispatch order as confirm: own listener first, then the text listener with the
        // trimmed cancel label.
        mBtnCancel.setOnClickListener(v -> {
            if (mListenerCancel != null) {
                mListenerCancel.onClick(v);
                return;
            }

            if (mListenerText == null) {
                return;
            }

            if (TextUtils.isEmpty(mBtnCancel.getText().toString().trim())) {
                return;
            }

            mListenerText.onClick(mBtnCancel.getText().toString().trim());
        });

        // Same dispatch order again, for the center button.
        mBtnCenter.setOnClickListener(v -> {
            if (mListenerCenter != null) {
                mListenerCenter.onClick(v);
                return;
            }

            if (mListenerText == null) {
                return;
            }

            if (TextUtils.isEmpty(mBtnCenter.getText().toString().trim())) {
                return;
            }

            mListenerText.onClick(mBtnCenter.getText().toString().trim());
        });
    }

    /**
     * Only changes the text; no emptiness check and no change to visibility.
     */
    public BaseBottomButton2 setConfirmText(String text) {
        mText = text;
        mBtn.setText(text);
        return this;
    }

    public BaseBottomButton2 showBtnCancel(boolean isShow) {
        mBtnCancel.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    public BaseBottomButton2 showBtnCenter(boolean isShow) {
        mBtnCenter.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    /**
     * Unlike the attribute path, this leaves visibility unchanged; call showBtnCancel(true) to
     * reveal the button.
     */
    public BaseBottomButton2 setTextCancel(String text) {
        mTextCancel = text;
        mBtnCancel.setText(text);
        return this;
    }

    public BaseBottomButton2 setTextCenter(String text) {
        mTextCenter = text;
        mBtnCenter.setText(text);
        return this;
    }

    public String getTextConfirm() {
        return mBtn.getText().toString().trim();
    }

    public String getTextCancel() {
        return mBtnCancel.getText().toString().trim();
    }

    public String getTextCenter() {
        return mBtnCenter.getText().toString().trim();
    }

    /**
     * Passing null hands confirm clicks back to the shared text listener.
     */
    public BaseBottomButton2 setBtnOnClickListener(View.OnClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public BaseBottomButton2 setBtnCancelOnClickListener(View.OnClickListener listener) {
        this.mListenerCancel = listener;
        return this;
    }

    public BaseBottomButton2 setBtnCenterOnClickListener(View.OnClickListener listener) {
        this.mListenerCenter = listener;
        return this;
    }

    public BaseBottomButton2 setBaseBtnTextOnClickListener(BaseBtnTextOnClickListener listener) {
        this.mListenerText = listener;
        return this;
    }

    public interface BaseBtnTextOnClickListener {
        void onClick(String tvContent);
    }
}
