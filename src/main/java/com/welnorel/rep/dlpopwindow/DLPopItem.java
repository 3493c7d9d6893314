/*
 * Immutable value object built from all eleven values in one constructor call, plus static helpers
 * that apply a resource id or colour to a view only when it is non-zero. PopAdapter reads the
 * getters while binding a row and calls these helpers after resetting the view. A 0 field
 * therefore leaves the reset state in place rather than applying resource 0.
 */
package com.welnorel.rep.dlpopwindow;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One row of DLPopupWindow: icon, title and message, with optional colours and backgrounds.
 * A resource id or colour of 0 means not set.
 */
public class DLPopItem {
    private final int iconResId;
    private final int iconPadding;
    private final int iconColorValue;
    private final int iconBgColorValue;
    private final int iconBgResId;
    private final int itemBgResId;
    private final int itemBgColorValue;
    /**
     * Applied as given to the divider view's alpha with no check, so 0 makes the divider invisible
     * and 1 makes it fully opaque.
     */
    private final float dividerAlpha;
    private final int dividerColorValue;
    private final String textTitle;
    private final String textMsg;

    public DLPopItem(int iconResId, int iconPadding, int iconColorValue, int iconBgColorValue, int iconBgResId,
                     int itemBgResId, int itemBgColorValue, float dividerAlpha, int dividerColorValue,
                     String textTitle, String textMsg) {
        this.iconResId = iconResId;
        this.iconPadding = iconPadding;
        this.iconColorValue = iconColorValue;
        this.iconBgColorValue = iconBgColorValue;
        this.iconBgResId = iconBgResId;
        this.itemBgResId = itemBgResId;
        this.itemBgColorValue = itemBgColorValue;
        this.dividerAlpha = dividerAlpha;
        this.dividerColorValue = dividerColorValue;
        this.textTitle = textTitle;
        this.textMsg = textMsg;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getIconPadding() {
        return iconPadding;
    }

    public int getIconColorValue() {
        return iconColorValue;
    }

    public int getIconBgColorValue() {
        return iconBgColorValue;
    }

    public int getIconBgResId() {
        return iconBgResId;
    }

    public int getItemBgResId() {
        return itemBgResId;
    }

    public int getItemBgColorValue() {
        return itemBgColorValue;
    }

    public float getDividerAlpha() {
        return dividerAlpha;
    }

    public int getDividerColorValue() {
        return dividerColorValue;
    }

    public String getTextTitle() {
        return textTitle;
    }

    public String getTextMsg() {
        return textMsg;
    }

    /**
     * None of these helpers clears anything: a 0 leaves whatever background or image the view
     * already has, so the caller must reset the view first.
     */
    public static void setConstraintLayoutBgRes(ConstraintLayout view, int resId) {
        if (resId != 0) {
            view.setBackgroundResource(resId);
        }
    }

    public static void setImageBgRes(ImageView view, int resId) {
        if (resId != 0) {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * setColorFilter with a plain colour tints the image in SRC_ATOP mode. A colour of 0 is
     * skipped, so fully transparent black can never be applied as a tint.
     */
    public static void setImageColor(ImageView view, int color) {
        if (color != 0) {
            view.setColorFilter(color);
        }
    }

    public static void setImageRes(ImageView view, int resId) {
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }
}
