/*
 * A Dialog that inflates a given layout, makes the window background transparent and sizes the
 * window to 77% of the screen width with content height. Touching outside does not close it, but
 * Back does. setWidth and setHeight resize it later, using the stored context.
 */
package com.brarerix.api_base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.brarerix.api_base.utils.DensityUtils;

public class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(@NonNull Context context, int layout) {
        super(context);
        this.context = context;
        setContentView(LayoutInflater.from(context).inflate(layout, null));
        init(context);
    }

    public BaseDialog(@NonNull Context context, int layout, int style) {
        super(context, style);
        this.context = context;
        setContentView(LayoutInflater.from(context).inflate(layout, null));
        init(context);
    }

    public void init(Context context) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // 设置dialog的宽高
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: on a 1080 px wide screen, 0.77 × 1080 = 831.6, which truncates to 831 px.
        lp.width = (int) (0.77 * width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        // 设置点击外部dialog是否可以消失
        setCanceledOnTouchOutside(false);
        // 设置点击back键是否可以消失
        setCancelable(true);
    }

    /**
     * percent is a fraction of the screen width, not 0–100. For example, 0.9 on 1080 px gives 972
     * px.
     */
    public void setWidth(float percent) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // 设置dialog的宽
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (percent * width);
        onWindowAttributesChanged(lp);
    }

    /**
     * The value is in dp and is converted to pixels; it replaces the WRAP_CONTENT height set in
     * init.
     */
    public void setHeight(float dp) {
        // 设置dialog的高
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = DensityUtils.dpToPx(context, dp);
        onWindowAttributesChanged(lp);
    }

}
