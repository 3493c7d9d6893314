/*
 * Provides a search bar that inflates its own layout into this FrameLayout and forwards the back
 * icon, switch icon, clear icon, search button, keyboard search action and every text change to
 * one OnSearchBarListener. The hint, the background colour and the start and end padding come from
 * XML attributes read once in the constructor; setter methods can later override them. Several
 * setters return the bar so calls can be chained. The listener may be set at any time, because
 * every callback checks it for null first.
 */
package com.obtebex.purchasestore.search_good.view;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.obtebex.purchasestore.R;

public class SearchGoodSearchBar extends FrameLayout {
    private RelativeLayout mLayoutBg, mRlContent;
    private EditText mEtContent;
    //返回按钮
    private ImageView mIvReturn;
    //搜索icon
    private ImageView mIvLeftSearchLogo;
    // 清除按钮
    private NoDoubleClickImageView mIvClear;
    // 搜索按钮
    private TextView tvSearchBtn;
    // 切换按钮
    private NoDoubleClickImageView mIvRightChange;
    // EditText hint提示语
    private final String mHintText;
    // 背景色
    private final int mBgColor;
    // 内容充满的距离
    private final int mEtPaddingStart;
    /**
     * Both paddings are dp values, 12 by default, converted to pixels when applied to the
     * background layout.
     */
    private final int mEtPaddingEnd;
    private OnSearchBarListener mContentListener;

    public SearchGoodSearchBar(@NonNull Context context) {
        this(context, null);
    }

    public SearchGoodSearchBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchGoodSearchBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the BaseEditTextCanClear styleable, so indices 0 to 3
        // must follow its attribute order; missing values fall back to a transparent background,
        // 12 for each padding and a null hint.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseEditTextCanClear, defStyleAttr, 0);
        mHintText = typedArray.getString(3);
        mEtPaddingEnd = typedArray.getInt(1, 12);
        mEtPaddingStart = typedArray.getInt(2, 12);
        mBgColor = typedArray.getColor(0, Color.TRANSPARENT);
        // recycle comes after every read, since the TypedArray must not be used once returned.
        typedArray.recycle();

        initView(context);
        initListener();
    }

    private void initView(Context context) {
        // With attachToRoot true the layout becomes a child of this bar and the bar itself is
        // returned, so the lookups search inside it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.search_good_search_bar, this, true);
        mIvReturn = inflate.findViewById(R.id.iv_return);
        mIvLeftSearchLogo = inflate.findViewById(R.id.iv_search_logo);
        mLayoutBg = inflate.findViewById(R.id.layout_bg);
        mRlContent = inflate.findViewById(R.id.rl_content);
        mEtContent = inflate.findViewById(R.id.et_content);
        mIvClear = inflate.findViewById(R.id.iv_clear);
        tvSearchBtn = inflate.findViewById(R.id.tv_search);
        mIvRightChange = inflate.findViewById(R.id.iv_title_goods_change);

        // With the default of 12, each side gets 12 dp of horizontal padding in pixels for the
        // current screen density.
        mLayoutBg.setPadding(DensityUtils.dpToPx(context, mEtPaddingStart), 0, DensityUtils.dpToPx(context, mEtPaddingEnd), 0);
        mLayoutBg.setBackgroundColor(mBgColor);
        // A missing or empty hint attribute leaves the layout's own hint in place.
        if (!TextUtils.isEmpty(mHintText)) {
            mEtContent.setHint(mHintText);
        }

        // 点击搜索
        mEtContent.setOnEditorActionListener((textView, action, keyEvent) -> {
            // Only the keyboard search action is handled and consumed by returning true; other
            // actions return false and keep their default behaviour. Hiding the keyboard casts the
            // context, so the bar must be created with an Activity context.
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                AppUtils.hideSoftInput((Activity) context);
                // 搜索
                if (mContentListener != null) {
                    // The text is passed untrimmed, unlike getText, which trims.
                    mContentListener.clickSearchBtn(mEtContent.getText().toString());
                }
                return true;
            }
            return false;
        });
    }

    public EditText getEditText() {
        return mEtContent;
    }

    /**
     * 设置背景色
     *
     * @param layoutBg 背景色
     * @return
     */
    public SearchGoodSearchBar setLayoutBg(int layoutBg) {
        // Takes a drawable resource id and replaces the colour set from the attributes.
        mLayoutBg.setBackgroundResource(layoutBg);
        return this;
    }

    /**
     * 设置背景色
     *
     * @param drawable 背景drawable
     * @return
     */
    public SearchGoodSearchBar setEtContentBg(Drawable drawable) {
        // Changes the inner content layout's background, not the outer layout that setLayoutBg
        // changes.
        mRlContent.setBackground(drawable);
        return this;
    }

    private void initListener() {
        tvSearchBtn.setOnClickListener(v1 -> {
            if (mContentListener != null) {
                // Sends the same untrimmed text as the keyboard search action.
                mContentListener.clickSearchBtn(mEtContent.getText().toString());
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Also runs for text set in code, so setText and the clear button update the clear
                // icon and notify watchEditTextChanged; the icon shows only while there is text.
                if (TextUtils.isEmpty(editable)) {
                    mIvClear.setVisibility(GONE);
                } else {
                    mIvClear.setVisibility(VISIBLE);
                }

                // 回调实时输入内容
                if (mContentListener != null) {
                    mContentListener.watchEditTextChanged(editable.toString());
                }
            }
        });

        mIvClear.setOnClickListener(v -> {
            // Because clearing goes through setText, afterTextChanged hides the icon and sends
            // watchEditTextChanged with an empty string before clickClearBtn is called.
            mEtContent.setText("");
            if (mContentListener != null) {
                mContentListener.clickClearBtn();
            }
        });

        mIvReturn.setOnClickListener(view -> {
            // 返回
            if (mContentListener != null) {
                mContentListener.clickLeftBtn();
            }
        });

        mIvRightChange.setOnClickListener(v2 -> {
            if (mContentListener != null) {
                mContentListener.clickChangeBtn();
            }

        });
    }

    /**
     * function: 设置lhint
     *
     * @param hint
     * @return
     */
    public SearchGoodSearchBar hintText(String hint) {
        mEtContent.setHint(hint);
        return this;
    }

    public SearchGoodSearchBar setOnEtContentListener(OnSearchBarListener listener) {
        mContentListener = listener;
        return this;
    }

    /**
     * function:获取输入框内容
     *
     * @return
     */
    public String getText() {
        // Trimmed, so input made only of spaces gives an empty string.
        return mEtContent.getText().toString().trim();
    }

    /**
     * function:设置输入内容
     */
    public void setText(String content) {
        mEtContent.setText(content);
    }

    /**
     * 显示或隐藏左侧按钮
     *
     * @param visible
     */
    public void setLeftBtnVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden icon takes no space in the bar.
        mIvReturn.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置左侧按钮图片
     * @param resId
     */
    public void setLiftBtnImg(int resId) {
        mIvReturn.setImageResource(resId);;
    }
    /**
     * 显示或隐藏左侧搜索logo图标
     * @param visible
     */
    public void setLeftSearchLogoVisible(boolean visible) {
        mIvLeftSearchLogo.setVisibility(visible ? VISIBLE : GONE);
    }
    /**
     * 显示或隐藏搜索按钮
     *
     * @param visible
     */
    public void setSearchBtnVisible(boolean visible) {
        tvSearchBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置搜索按钮背景
     *
     * @param drawable
     */
    public void setSearchBtnBg(Drawable drawable) {
        tvSearchBtn.setBackground(drawable);
    }

    /**
     * 显示或隐藏右侧推荐切换按钮
     *
     * @param visible
     */
    public void setRightBtnVisible(boolean visible) {
        mIvRightChange.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 图片资源
     *
     * @param i
     */
    public void setRightBtnImageResource(int i) {
        mIvRightChange.setImageResource(i);
    }

    /**
     * clickSearchBtn is reached from both the search button and the keyboard search action, with
     * the same untrimmed text.
     */
    public interface OnSearchBarListener {
        /**
         * 点击返回
         */
        void clickLeftBtn();

        /**
         * 点击提交按钮
         *
         * @param content {EditText}的内容s
         */
        void clickSearchBtn(String content);

        /**
         * 点击切换按钮
         */
        void clickChangeBtn();

        /**
         * 点击取消按钮
         */
        void clickClearBtn();

        /**
         * 监听{EditText}输入
         *
         * @param content
         */
        void watchEditTextChanged(String content);
    }
}
