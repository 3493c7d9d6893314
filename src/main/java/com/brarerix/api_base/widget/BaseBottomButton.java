/*
 * Bottom bar with confirm, cancel and center buttons inflated from a layout, labelled from XML
 * attributes or the chainable setters. Each click goes to that button's own View.OnClickListener
 * if one is set. Otherwise it goes to the shared BaseBtnTextOnClickListener with the button's
 * trimmed label, so one text listener can tell the buttons apart by label. initView makes cancel
 * and center visible only when their label attribute is non-empty.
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

/**
 * 底部按钮控件（确认、取消、中间按钮）
 */
public class BaseBottomButton extends FrameLayout {
    /**
     * Labels read from btn_tv_text, btn_cancel_tv_text and btn_center_tv_text; each is null when
     * its attribute is absent.
     */
    private String mText;
    private String mTextCenter;
    private String mTextCancel;

    private Button mBtn;
    private Button mBtnCenter;
    private Button mBtnCancel;

    private View.OnClickListener mListener;
    private View.OnClickListener mListenerCenter;
    private View.OnClickListener mListenerCancel;
    /**
     * Used for any button that has no listener of its own; it receives the trimmed label.
     */
    private BaseBtnTextOnClickListener mListenerText;

    public interface BaseBtnTextOnClickListener {
        void onClick(String str);
    }

    public BaseBottomButton(Context context) {
        this(context, null);
    }

    public BaseBottomButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBottomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before initView, which applies them to the buttons.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseBottomButton,
                defStyleAttr, 0);
        //属性初始化
        mText = typedArray.getString(R.styleable.BaseBottomButton_btn_tv_text);
        mTextCancel = typedArray.getString(R.styleable.BaseBottomButton_btn_cancel_tv_text);
        mTextCenter = typedArray.getString(R.styleable.BaseBottomButton_btn_center_tv_text);

        typedArray.recycle();


        initView(context);
        initListener();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_layout_bottom_button, this, true);

        mBtn = view.findViewById(R.id.base_btn_confirm);

        mBtnCancel = view.findViewById(R.id.base_btn_cancel);
        mBtnCenter = view.findViewById(R.id.base_btn_center);

        // An empty confirm label keeps the layout's text, and the confirm button's visibility is
        // never changed here.
        if (!TextUtils.isEmpty(mText)) {
            mBtn.setText(mText);
        }

        // Giving a cancel or center label also makes that button visible.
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
        // A button-specific listener wins over the text listener; with neither set, or with a
        // blank label, the click does nothing.
        mBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(v);
            } else {
                if (mListenerText == null || TextUtils.isEmpty(mBtn.getText().toString().trim())) {
                    return;
                }

                mListenerText.onClick(mBtn.getText().toString().trim());
            }
        });

        mBtnCancel.setOnClickListener(v -> {
            if (mListenerCancel != null) {
                mListenerCancel.onClick(v);
            } else {
                if (mListenerText == null || TextUtils.isEmpty(mBtnCancel.getText().toString().trim())) {
                    return;
                }

                mListenerText.onClick(mBtnCancel.getText().toString().trim());
            }
        });

        mBtnCenter.setOnClickListener(v -> {
            if (mListenerCenter != null) {
                mListenerCenter.onClick(v);
            } else {
                if (mListenerText == null || TextUtils.isEmpty(mBtnCenter.getText().toString().trim())) {
                    return;
                }

                mListenerText.onClick(mBtnCenter.getText().toString().trim());
            }
        });
    }

    /**
     * Text setters update the field and the button at once and return this for chaining; unlike
     * the XML attributes, they do not change visibility.
     */
    public BaseBottomButton setConfirmText(String text) {
        this.mText = text;

        mBtn.setText(text);
        return this;
    }

    /**
     * False hides the button with GONE, so it takes no space in the bar.
     */
    public BaseBottomButton showBtnCancel(boolean isShow) {
        mBtnCancel.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    public BaseBottomButton showBtnCenter(boolean isShow) {
        mBtnCenter.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    public BaseBottomButton setTextCancel(String text) {
        this.mTextCancel = text;

        mBtnCancel.setText(text);
        return this;
    }

    public BaseBottomButton setTextCenter(String text) {
        this.mTextCenter = text;

        mBtnCenter.setText(text);
        return this;
    }

    /**
     * Getters read the live, trimmed button text, not the stored fields.
     */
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
     * Listener setters only store the listener; the click lambdas look it up at click time, so
     * listeners can be set or replaced at any point after construction.
     */
    public BaseBottomButton setBtnOnClickListener(View.OnClickListener mListener) {
        this.mListener = mListener;
        return this;
    }

    public BaseBottomButton setBtnCancelOnClickListener(View.OnClickListener mListenerCancel) {
        this.mListenerCancel = mListenerCancel;
        return this;
    }

    public BaseBottomButton setBtnCenterOnClickListener(View.OnClickListener mListenerCenter) {
        this.mListenerCenter = mListenerCenter;
        return this;
    }

    public BaseBottomButton setBaseBtnTextOnClickListener(BaseBtnTextOnClickListener mListenerText) {
        this.mListenerText = mListenerText;
        return this;
    }
}
