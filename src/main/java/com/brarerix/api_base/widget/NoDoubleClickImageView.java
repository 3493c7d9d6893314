/*
 * Image view that ignores repeat taps. A finger-up within 1000 ms of the last accepted one is
 * delivered to super as a cancel and consumed, so no click fires.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class NoDoubleClickImageView extends AppCompatImageView {

    private long previousTime;

    public NoDoubleClickImageView(Context context) {
        super(context);
    }

    public NoDoubleClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDoubleClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long now = System.currentTimeMillis();
            // For example, with ups at 5000, 5600 and 6100 ms, the first is accepted and the
            // second is dropped. The third is accepted because 6100 - 5000 = 1100, since the
            // dropped tap did not move previousTime.
            if (now - previousTime < 1000) {
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                // Returning true reports the up as handled, so its processing ends here.
                return true;
            }
            previousTime = now;
        }
        return super.onTouchEvent(event);
    }
}
