/*
 * Serves as a Glide bitmap transformation that centre-crops the source to the target size, then
 * paints it through a BitmapShader into a rounded-rectangle path. Each corner gets the radius or
 * 0, depending on its except flag. key() builds one string from the radius and the four flags, and
 * feeds the disk cache key, equals and hashCode, so Glide treats two instances with equal settings
 * as the same transformation. Because the flags are mutable, changing them after an instance has
 * been used gives it a different key and hash.
 */
package com.obtebex.purchasestore.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the image and rounds its corners by the given radius, except
 * the corners marked with setExceptCorner, which stay square.
 */
public class CornerTransform extends BitmapTransformation {
    private final float radius;
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // An excepted corner gets radius 0 and so stays square; the others get the full radius.
        float lt = exceptLeftTop ? 0 : radius, rt = exceptRightTop ? 0 : radius;
        float lb = exceptLeftBottom ? 0 : radius, rb = exceptRightBottom ? 0 : radius;
        Path path = new Path();
        // Path.addRoundRect takes x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, which is why rb comes before lb. With radius 12 and only leftTop excepted,
        // the array is {0,0,12,12,12,12,12,12}.
        path.addRoundRect(new RectF(0, 0, outWidth, outHeight), new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        // Only the area inside the path is painted, so pixels outside the rounded corners keep
        // whatever the result bitmap held before drawing.
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    private String key() {
        // For example, radius 12 with only rightTop excepted gives
        // "CornerTransform12.0falsetruefalsefalse".
        return "CornerTransform" + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && key().equals(((CornerTransform) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
