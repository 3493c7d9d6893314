/*
 * Caps a RecyclerView's measured height at the rv_max_height XML attribute, read once when the
 * view is built from attributes. A value of zero or less, including a missing attribute, leaves
 * measuring unchanged.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.R;

/**
 * 特殊控件-设置了最大高度的RecyclerView
 */
public class BaseMaxHeightRecyclerView extends RecyclerView {

    /**
     * Stays 0 when built with the one-argument constructor, since only the attribute constructors
     * call initialize.
     */
    private int mMaxHeight;

    public BaseMaxHeightRecyclerView(Context context) {
        super(context);
    }

    public BaseMaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public BaseMaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attributeSet) {
        TypedArray tta = context.obtainStyledAttributes(attributeSet, R.styleable.BaseMaxHeightRecyclerView);
        mMaxHeight = tta.getLayoutDimension(R.styleable.BaseMaxHeightRecyclerView_rv_max_height, mMaxHeight);
        tta.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced outright, so a 300px cap under an EXACTLY 200px
        // parent spec measures against AT_MOST 300px.
        if (mMaxHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
