/*
 * Drops repeated taps on this layout. A finger-up that arrives less than 1000 ms after the last
 * accepted one is turned into a cancel, and every other touch event passes through unchanged.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class NoDoubleClickConstraintLayout extends ConstraintLayout {

    /**
     * Time of the last accepted finger-up. Because it starts at 0, the first one is always
     * accepted.
     */
    private long previousTime;

    public NoDoubleClickConstraintLayout(Context context) {
        super(context);
    }

    public NoDoubleClickConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDoubleClickConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long now = System.currentTimeMillis();
            // An up within 1000 ms reaches super as a cancel, so no click fires. A dropped tap
            // leaves previousTime unchanged.
            if (now - previousTime < 1000) {
                // A copy is altered so the caller's event stays unchanged, and the copy is
                // recycled once super has seen it.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
            previousTime = now;
        }
        // Down and move events reach super unchanged.
        return super.onTouchEvent(event);
    }
}
