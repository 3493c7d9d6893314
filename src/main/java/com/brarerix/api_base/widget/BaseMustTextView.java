/*
 * Shows a label next to a required-field marker, both inflated from base_layout_must_text_view
 * into this LinearLayout. The constructor reads the label text, color, marker visibility and
 * boldness from XML attributes, and setMust, setText and setBold change them later.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarerix.api_base.R;

public class BaseMustTextView extends LinearLayout {

    private final String mText;
    private final int    mTextColor;
    private boolean mMust;
    private final boolean mIsBold;

    private TextView mTvName;
    private TextView mIvMust;

    public BaseMustTextView(Context context) {
        this(context, null);
    }

    public BaseMustTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors route here. Defaults are the R.color.text color, marker shown
     * and normal weight, and the typed array is recycled before inflating.
     */
    public BaseMustTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                                                                          R.styleable.BaseMustTextView,
                                                                          defStyleAttr,
                                                                          0);
        mText = typedArray.getString(R.styleable.BaseMustTextView_must_tv_text);
        mTextColor = typedArray.getColor(R.styleable.BaseMustTextView_must_tv_text_color,
                                         ContextCompat.getColor(context, R.color.text));
        mMust = typedArray.getBoolean(R.styleable.BaseMustTextView_must_tv_text_must, true);
        mIsBold = typedArray.getBoolean(R.styleable.BaseMustTextView_must_tv_text_bold, false);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context mContext) {
        // Attaching to this layout makes the inflated children part of this view, and the returned
        // view is this, so the lookups below search it.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.base_layout_must_text_view,
                                                                this,
                                                                true);
        mTvName = view.findViewById(R.id.base_tv_name);
        mIvMust = view.findViewById(R.id.base_iv_must);

        mTvName.setText(mText);
        mTvName.setTextColor(mTextColor);

        // Uses the public setters so XML values and later calls share one code path.
        setMust(mMust);
        setBold(mIsBold);
    }

    /**
     * INVISIBLE rather than GONE keeps the marker's space, so the label does not move when the
     * field switches between required and optional.
     */
    public void setMust(boolean must) {
        mMust = must;
        if (mMust) {
            mIvMust.setVisibility(View.VISIBLE);
        } else {
            mIvMust.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Changes only the shown text; mText keeps the XML value.
     */
    public void setText(String text) {
        mTvName.setText(text);
    }

    /**
     * defaultFromStyle swaps in the default typeface, so a font family set on the label in the
     * layout is replaced by the default one in bold or normal.
     */
    public void setBold(boolean isBold) {
        if (isBold) {
            mTvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mTvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
