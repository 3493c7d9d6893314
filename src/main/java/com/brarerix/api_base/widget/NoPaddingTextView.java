/*
 * Trims the extra space that font metrics leave above and below the glyphs of a text view. The
 * constructors turn off font padding and add vertical centring, onMeasure shrinks the measured
 * height, and onDraw scrolls the content up by half of what was removed so the glyphs stay
 * centred. Both cached heights are computed once per text value and reused until the text string
 * changes.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

public class NoPaddingTextView extends NoDoubleClickTextView {
    /**
     * Trimmed height reported to the parent; 0 means it is not yet computed for the current text.
     */
    private int retHeight = 0;
    /**
     * First height super.onMeasure gave for the current text, kept so onDraw can offset by half
     * the trim.
     */
    private int originHeight = 0;
    private String lastText = null;

    public NoPaddingTextView(Context context) {
        super(context);
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        setIncludeFontPadding(false);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        setIncludeFontPadding(false);

    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        setIncludeFontPadding(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        if (fontMetrics != null) {
            // Example: originHeight 60 and retHeight 44 give scrollY 8, shifting the glyphs up 8
            // px inside the shorter box.
            if (getScrollY() != (originHeight - retHeight) / 2) {
                setScrollY((originHeight - retHeight) / 2);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        // Only a text change clears the caches; a new size or font with the same text keeps the
        // old heights.
        if (lastText != null) {
            if (!lastText.equals(getText().toString())) {
                originHeight = 0;
                retHeight = 0;
            }
        }
        lastText = getText().toString();
        if (fontMetrics != null) {
            // Gap between top and ascent plus gap between descent and bottom, the part of the line
            // box outside the glyph extent.
            int height = (int) Math.abs(fontMetrics.top - fontMetrics.ascent) + (int) Math.abs(fontMetrics.bottom
                    - fontMetrics.descent);

            int defaltHeight = getMeasuredHeight();
            int defaltWidth = getMeasuredWidth();
            if (originHeight == 0) {
                originHeight = defaltHeight;
            }
            if (retHeight == 0) {
                // Text of only digits, '.' and '|' also loses the descent-to-baseline gap. Text
                // containing g, y, p or j keeps its descent. Anything else, empty text included,
                // loses another tenth of the text size, e.g. 4 px at size 40.
                if (getText().toString().matches("^[0-9|.]+$")) {
                    retHeight = defaltHeight - height - (int) (descToBaselineDistance(getPaint()));
                } else if (getText().toString().contains("g") || getText().toString().contains("y") || getText().toString().contains("p") || getText().toString().contains("j")) {
                    retHeight = defaltHeight - height;
                } else {
                    retHeight = defaltHeight - height - (int) ((getTextSize()) * 0.1);
                }

            }
            setMeasuredDimension(defaltWidth, retHeight);
        }

    }

    private float getBaseline(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return Math.abs(((fontMetrics.descent - fontMetrics.ascent) / 2) - fontMetrics.descent);
    }

    private float destToMidDistance(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return Math.abs((fontMetrics.descent - fontMetrics.ascent) / 2);
    }

    /**
     * With ascent -30 and descent 10: half height 20, baseline offset |20 - 10| = 10, result |20 -
     * 10| = 10.
     */
    private float descToBaselineDistance(Paint paint) {
        return Math.abs(destToMidDistance(paint) - getBaseline(paint));
    }
}
