package com.brarerix.api_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

public class NoDoubleClickSimpleDraweeView extends SimpleDraweeView {
    private long previousTime;

    public NoDoubleClickSimpleDraweeView(Context context) {
        super(context);
    }

    public NoDoubleClickSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDoubleClickSimpleDraweeView(Context context, AttributeSet attrs,
                                         int defStyle) {
        super(context, attrs, defStyle);
    }

    //阻止两次点击间隔不足1000毫秒的事件传递
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                long currentTime = System.currentTimeMillis();
                // An up event within 1000 ms of the last accepted one reaches SimpleDraweeView as a
                // cancel. Rejected taps leave previousTime unchanged, so the
                // window counts from the last accepted click.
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
