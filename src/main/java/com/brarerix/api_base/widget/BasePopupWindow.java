/*
 * Wraps a PopupWindow and shows it as soon as it is built, so each subclass fills its content
 * through three hooks called from the constructor. Every constructor inflates the layout, stores
 * the context, calls initView, initListener and initData in that order, then shows the window
 * centered, at the bottom or as a drop-down under an anchor view. Every dismissal goes through
 * onDismissListener to one optional OnWindowDismiss callback.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * popup的基类
 */

public abstract class BasePopupWindow {
    public  PopupWindow window;
    public  View        contentView;
    public  Context     context;
    private OnWindowDismiss onWindowDismiss;

    /**
     * The hooks run inside this constructor, before the subclass's field initializers and
     * constructor body, so they must not rely on subclass fields set there. This variant fills the
     * screen and centers in the window that holds view.
     */
    public BasePopupWindow(Context context, int layout, View view) {
        createView(context, layout);
        this.context = context;
        initView();
        initListener();
        initData();
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Sized window shown as a drop-down below view, shifted by x and y.
     */
    public BasePopupWindow(Context context, int layout, int width, int height, View view, int x, int y) {
        createView(context, layout, width, height);
        this.context = context;
        initView();
        initListener();
        initData();
        showAsDropDown(view, x, y);
    }

    /**
     * Sized drop-down below view, shifted by a and b.
     */
    public BasePopupWindow(Context context, int layout, int width, int height, View view, int a, int b, int x, int y) {
        createView(context, layout, width, height);
        this.context = context;
        initView();
        initListener();
        initData();
        showAsDropDown(view, a, b);
    }

    /**
     * Sized window pinned to the bottom of the window that holds view, with zero offsets.
     */
    public BasePopupWindow(Context context, int layout, int width, int height, View view, int x, int y, int flag) {
        createView(context, layout, width, height);
        this.context = context;
        initView();
        initListener();
        initData();
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /* 获取屏幕的高度 */
    public static int getScreenHeight(Context activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /* 获取屏幕的宽度 */
    public static int getScreenWidth(Context activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    private void createView(Context context, int layout, int width, int height) {
        LayoutInflater interflater = LayoutInflater.from(context);
        contentView = interflater.inflate(layout, null, false);
        // The window is focusable, and the transparent ColorDrawable(0) set next lets the
        // content's own background show.
        window = new PopupWindow(contentView, width, height, true);
        /**设置背景颜色，影响返回键的调用，将背景设置透明，即可*/
        window.setBackgroundDrawable(new ColorDrawable(0));
        /** 设置点击窗口外边窗口消失*/
        window.setOutsideTouchable(true);
        window.setOnDismissListener(this::onDismissListener);
    }

    private void createView(Context context, int layout) {
        LayoutInflater interflater = LayoutInflater.from(context);
        contentView = interflater.inflate(layout, null, false);
        // Sized to the full display in pixels; unlike the sized variant, no background drawable is
        // set here, and setBackGround can add one.
        window = new PopupWindow(contentView, getScreenWidth(context), getScreenHeight(context), true);
        /** 设置点击窗口外边窗口消失*/
        window.setOutsideTouchable(true);
        /** 设置点击窗口外边窗口消失*/
        window.setOutsideTouchable(true);
        window.setOnDismissListener(this::onDismissListener);
    }


    public void setBackGround(Drawable drawable) {
        window.setBackgroundDrawable(drawable);
    }

    public void showAsDropDown(View anchor, int x, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            window.showAsDropDown(anchor, x, y);
        } else {
            window.showAsDropDown(anchor, x, y);
        }
    }

    /**
     * 在指定位置显示
     */
    public void showAtLocation(View rootView, int gravity, int x, int y) {
        window.showAtLocation(rootView, gravity, x, y);
    }

    public void dismiss() {
        // Closing the window also triggers onDismissListener through the listener set in
        // createView.
        window.dismiss();
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * Also runs for dismissals the user causes, such as outside touches, since it is registered as
     * the window's dismiss listener.
     */
    public void onDismissListener() {
        if (onWindowDismiss != null) {
            onWindowDismiss.OnWindowDismiss();
        }
    }

    public void setOnWindowDissmissListener(OnWindowDismiss listener) {
        // Only one callback is kept: a later call replaces the earlier one, and null removes it.
        // The window is already showing when the constructor returns, so the callback applies only
        // to dismissals after it is set.
        this.onWindowDismiss = listener;
    }

    public interface OnWindowDismiss {
        void OnWindowDismiss();
    }
}
