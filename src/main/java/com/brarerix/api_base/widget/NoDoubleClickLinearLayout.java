package com.brarerix.api_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class NoDoubleClickLinearLayout extends LinearLayout {

    /**
     * This holds the time of the last accepted ACTION_UP. It starts at 0, so the first tap passes.
     */
    private long previousTime;

    public NoDoubleClickLinearLayout(Context context) {
        super(context);
    }

    public NoDoubleClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDoubleClickLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long now = System.currentTimeMillis();
            // An up within 1000 ms of the last accepted one reaches super as a cancel, so the click
            // is dropped. The window is not extended.
            if (now - previousTime < 1000) {
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
            previousTime = now;
        }
        return super.onTouchEvent(event);
    }
}
