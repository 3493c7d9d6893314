/*
 * TextView that debounces taps in onTouchEvent: an ACTION_UP within 1000 ms of the last accepted
 * one is turned into a cancel, so no click is performed.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that drops a tap coming within 1000 ms of the last accepted one, like the other NoDoubleClick views.
 */
public class NoDoubleClickTextView extends AppCompatTextView {

    /**
     * Kept per view, so each instance debounces on its own; it starts at 0, so the first tap
     * passes.
     */
    private long previousTime;

    public NoDoubleClickTextView(Context context) {
        super(context);
    }

    public NoDoubleClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDoubleClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is checked, since that is where a click fires; down and move events
        // pass through unchanged.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long now = System.currentTimeMillis();
            if (now - previousTime < 1000) {
                // A cancel copy clears the pressed state left by ACTION_DOWN, while the original
                // up is consumed and never reaches the superclass.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
            // Updated only for accepted taps: with taps at 0, 600 and 1100 ms, the 600 ms tap is
            // dropped and the 1100 ms tap passes.
            previousTime = now;
        }
        return super.onTouchEvent(event);
    }
}
