package com.brarerix.api_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class NoDoubleClickRelativeLayout extends RelativeLayout {
    private long previousTime;

    public NoDoubleClickRelativeLayout(Context context) {
        super(context);
    }

    public NoDoubleClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDoubleClickRelativeLayout(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
    }
//阻止两次点击间隔不足1000毫秒的事件传递

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                long currentTime = System.currentTimeMillis();
                // Only ACTION_UP is filtered. A release less than 1000 ms after the last accepted
                // one reaches super as a cancel, so no click fires. previousTime starts
                // at 0, so the first tap always passes.
                if (currentTime - previousTime < 1000) {
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                previousTime = currentTime;
        }
        return super.onTouchEvent(event);
    }
}
