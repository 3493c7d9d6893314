package com.brarerix.api_base.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Clickable text span drawn in the given text and background colours, without underline;
 * a tap calls onSpanClick. No pressed state is tracked, so the pressed colours are not drawn.
 */
public abstract class QMUITouchableSpan extends ClickableSpan {

    private final int mNormalTextColor;
    private final int mNormalBgColor;

    public QMUITouchableSpan(int normalTextColor, int pressedTextColor, int normalBgColor, int pressedBgColor) {
        mNormalTextColor = normalTextColor;
        mNormalBgColor = normalBgColor;
    }

    public abstract void onSpanClick(View widget);

    @Override
    public void onClick(@NonNull View widget) {
        onSpanClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mNormalTextColor);
        ds.bgColor = mNormalBgColor;
        ds.setUnderlineText(false);
    }
}
