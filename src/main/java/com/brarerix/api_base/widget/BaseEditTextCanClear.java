/*
 * An input field with a clear button. XML attributes set the hint, start and end padding in dp (12
 * by default) and a background color (white by default). A text watcher shows the clear button
 * only while there is text, and passes every change to an optional listener. Tapping clear empties
 * the field, which runs the watcher again. The search action on the keyboard hides the soft
 * keyboard.
 */
package com.brarerix.api_base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brarerix.api_base.R;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.DensityUtils;

public class BaseEditTextCanClear extends FrameLayout {

    private RelativeLayout mLayoutBg;
    private RelativeLayout mRlContent;
    private EditText mEtContent;
    private RelativeLayout mLayoutClear;
    /**
     * Plain integers treated as dp; they are converted to pixels in initView.
     */
    private final int mEtPaddingStart;
    private final int mEtPaddingEnd;
    private final String mHintText;
    private final int mBgColor;

    private OnEtContentListener mContentListener;

    public BaseEditTextCanClear(Context context) {
        this(context, null);
    }

    public BaseEditTextCanClear(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEditTextCanClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseEditTextCanClear, defStyleAttr, 0);
        mHintText = array.getString(R.styleable.BaseEditTextCanClear_hint_text);
        // Read with getInt, so the attribute is a bare number. For example, 16 becomes dpToPx(16).
        mEtPaddingEnd = array.getInt(R.styleable.BaseEditTextCanClear_et_padding_end, 12);
        mEtPaddingStart = array.getInt(R.styleable.BaseEditTextCanClear_et_padding_start, 12);
        mBgColor = array.getColor(R.styleable.BaseEditTextCanClear_et_bg_color, Color.WHITE);
        array.recycle();

        initView(context);
        initListener();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_edit_text_can_clear, this, true);

        mLayoutBg = view.findViewById(R.id.layout_bg);
        mRlContent = view.findViewById(R.id.rl_content);
        mEtContent = view.findViewById(R.id.et_content);
        mLayoutClear = view.findViewById(R.id.layout_clear);

        // Only horizontal padding is applied, and it goes on the outer background layout; top and
        // bottom are 0.
        mLayoutBg.setPadding(
                DensityUtils.dpToPx(context, mEtPaddingStart),
                0,
                DensityUtils.dpToPx(context, mEtPaddingEnd),
                0
        );

        mLayoutBg.setBackgroundColor(mBgColor);

        if (!TextUtils.isEmpty(mHintText)) {
            mEtContent.setHint(mHintText);
        }

        // Only IME_ACTION_SEARCH is consumed. Other actions return false so the default handling
        // still runs. The construction context is passed on as the Activity for hiding the
        // keyboard.
        mEtContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 隐藏软键盘
                AppUtils.hideSoftInput((Activity) context);
                return true;
            }
            return false;
        });
    }

    public EditText getEditText() {
        return mEtContent;
    }

    /**
     * Replaces the color that was set from et_bg_color.
     */
    public BaseEditTextCanClear setLayoutBg(int id) {
        mLayoutBg.setBackgroundResource(id);
        return this;
    }

    public BaseEditTextCanClear setEtContentBg(Drawable drawable) {
        mRlContent.setBackground(drawable);
        return this;
    }

    private void initListener() {

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Until the first edit, the clear button keeps the visibility it has in the
                // layout.
                if (TextUtils.isEmpty(s)) {
                    mLayoutClear.setVisibility(View.GONE);
                } else {
                    mLayoutClear.setVisibility(View.VISIBLE);
                }

                if (mContentListener != null) {
                    // The listener gets the untrimmed text, while getText() trims.
                    mContentListener.getContent(s.toString());
                }

            }
        });

        // Setting "" fires afterTextChanged, which hides the clear button and reports "" to the
        // listener.
        mLayoutClear.setOnClickListener(v -> mEtContent.setText(""));
    }

    public BaseEditTextCanClear hintText(String hintText) {
        mEtContent.setHint(hintText);
        return this;
    }

    public BaseEditTextCanClear setOnEtContentListener(OnEtContentListener listener) {
        mContentListener = listener;
        return this;
    }

    public String getText() {
        return mEtContent.getText().toString().trim();
    }

    /**
     * Also fires the watcher, so the clear button and the listener update.
     */
    public void setText(String content) {
        mEtContent.setText(content);
    }

    public interface OnEtContentListener {
        void getContent(String content);
    }
}
