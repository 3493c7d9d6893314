/*
 * Round badge TextView whose single GradientDrawable, kept as a field, is the background, so later
 * colour changes go to the very drawable the view shows.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread-count badge: the text on a round background whose colour setBgColor sets (red by default).
 */
public class DragBadgeView extends AppCompatTextView {

    private final GradientDrawable mBg = new GradientDrawable();

    public DragBadgeView(Context context) {
        this(context, null);
    }

    public DragBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBg.setColor(Color.RED);
        // A radius far larger than any badge makes the ends fully round: a circle when the view is
        // square, a pill for longer text.
        mBg.setCornerRadius(1000);
        setBackground(mBg);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    /**
     * Changes the shared drawable in place, so no new setBackground call is needed.
     */
    public void setBgColor(int color) {
        mBg.setColor(color);
    }
}
