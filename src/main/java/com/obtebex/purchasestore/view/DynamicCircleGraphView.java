/*
 * Draws a ring chart. setDataValues stores the value and colour arrays and calls invalidate, so
 * onDraw runs again with them. onDraw sums the values, draws nothing when the sum is not positive,
 * and otherwise draws one arc per value, starting from the top and going clockwise.
 */
package com.obtebex.purchasestore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring chart: each value gets an arc of the ring in proportion to the sum of all values, drawn in
 * the colour of the same index.
 */
public class DynamicCircleGraphView extends View {
    private float[] values = new float[0];
    private int[] colors = new int[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DynamicCircleGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setDataValues(float[] values, int[] colors) {
        this.values = values;
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (float v : values) {
            total += v;
        }
        if (total <= 0) {
            return;
        }
        // The stroke is one eighth of the smaller side, and the oval is inset by half the stroke
        // so the ring stays inside the view. In a 400×400 view the stroke is 50 and the oval runs
        // from 25 to 375.
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        paint.setStrokeWidth(stroke);
        RectF oval = new RectF(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        float start = -90;
        for (int i = 0; i < values.length; i++) {
            // With values {1, 3}, the sweeps are 90 and 270 degrees: the first arc runs from -90
            // to 0 and the second from 0 around to 270.
            float sweep = 360 * values[i] / total;
            // Colours are taken modulo their count, so a shorter colour array repeats from the
            // start.
            paint.setColor(colors[i % colors.length]);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
