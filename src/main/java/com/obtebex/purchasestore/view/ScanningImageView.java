/*
 * Stretches srcBitmap over the whole view. While start's animator runs, it also paints a
 * translucent white gradient band that travels from fully off the left edge to fully off the right
 * every 1.5 seconds, repeating until stop. progress is shared between the animator and onDraw: -1
 * means no band, and 0 to 1 is the band's place.
 */
package com.obtebex.purchasestore.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a captured bitmap with a light band sweeping across it from left to right while started.
 */
public class ScanningImageView extends View {
    private Bitmap srcBitmap;
    private float progress = -1;
    private ValueAnimator animator;
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScanningImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SRC_ATOP paints the band only where pixels are already drawn. The software layer gives
        // the view its own offscreen pixels, so the blend acts on the bitmap just drawn rather
        // than on what lies behind the view.
        bandPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public Bitmap getSrcBitmap() {
        return srcBitmap;
    }

    public void setSrcBitmap(Bitmap srcBitmap) {
        this.srcBitmap = srcBitmap;
        invalidate();
    }

    public void start() {
        // Cancelling any running animator first means repeated start calls never leave two
        // animators writing progress.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (srcBitmap == null) {
            return;
        }
        canvas.drawBitmap(srcBitmap, null, new android.graphics.Rect(0, 0, getWidth(), getHeight()), null);
        if (progress >= 0) {
            float band = getWidth() / 3f;
            // Example: a width of 300 gives a 100 px band. At progress 0 it spans -100 to 0, at
            // 0.5 it spans 100 to 200, and at 1 it spans 300 to 400, so it enters and leaves the
            // view completely.
            float x = -band + (getWidth() + band) * progress;
            bandPaint.setShader(new LinearGradient(x, 0, x + band, 0,
                    new int[]{Color.TRANSPARENT, 0x99FFFFFF, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), getHeight(), bandPaint);
        }
    }
}
