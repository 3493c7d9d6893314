/*
 * Supplies images for HTML text in a TextView. getDrawable returns an empty LevelListDrawable at
 * once; when Glide delivers the bitmap, it is added as level 1, the bounds are sized to the
 * TextView's content width with the aspect ratio kept, and the text is set again so the TextView
 * lays out with the loaded image.
 */
package com.brarerix.api_base.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html.ImageGetter for <img> tags in a TextView: returns an empty drawable at once, loads the
 * picture with Glide, scales it to the TextView's width and redraws the text.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final AppCompatActivity activity;
    private final TextView textView;

    public HtmlImageGetter(AppCompatActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Sits at level 0 with empty bounds, so the image takes no space until it has loaded.
        LevelListDrawable holder = new LevelListDrawable();
        Glide.with(activity).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // Content width leaves out padding, e.g. a 1080 px view with 32 px padding on each
                // side gives 1016.
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // Before layout the width is 0, so the bitmap's own width is used instead.
                if (width <= 0) {
                    width = bitmap.getWidth();
                }
                // Keeps the aspect ratio: an 800×600 bitmap at width 1016 gets 600 * 1016 / 800 =
                // 762; Math.max prevents division by zero.
                int height = bitmap.getHeight() * width / Math.max(1, bitmap.getWidth());
                holder.addLevel(1, 1, new BitmapDrawable(activity.getResources(), bitmap));
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                // Setting the same text forces a re-layout, so the new bounds and level take
                // effect.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }
}
