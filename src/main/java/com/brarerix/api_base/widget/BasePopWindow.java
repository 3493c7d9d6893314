/*
 * A PopupWindow subclass that inflates the given layout as its content, spans the full width,
 * wraps its height and closes on outside touches. Subclasses reach the inflated view through
 * contentView and the passed context through context.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopWindow extends PopupWindow {
    protected View    contentView;
    protected Context context;

    public BasePopWindow(Context context, int layoutResId) {
        super(context);
        this.context = context;
        // With a null root the layout's own width and height are not applied; the window size
        // comes from setWidth and setHeight below.
        contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(contentView);
        //设置弹框窗口大小
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //触摸外面自动关闭弹框
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(null);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
