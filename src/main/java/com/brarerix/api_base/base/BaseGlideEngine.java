/*
 * Supplies PictureSelector with Glide-backed loading for plain images, folder covers, grid
 * thumbnails and previews, all through the one object that createGlideEngine returns. Each load is
 * tied to the Glide lifecycle of the Context passed in. The preview path decodes to a Bitmap first
 * so that the image's size can decide which of two views shows it.
 */
package com.brarerix.api_base.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Glide image loader for PictureSelector (gallery grid, folders and preview).
 */
public class BaseGlideEngine implements ImageEngine {

    /**
     * Created on the first createGlideEngine call and reused by every later call.
     */
    private static BaseGlideEngine instance;

    private BaseGlideEngine() {
    }

    /**
     * Builds the instance only when none exists yet, so every caller receives the same object.
     */
    public static BaseGlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new BaseGlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // A tall image goes to the long-image view, any other to imageView.
        callback.onShowLoading();
        // Loading asBitmap hands setResource a decoded Bitmap, whose width and height the
        // long-image check needs.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // The loading indicator is also hidden on failure, matching the success path.
                callback.onHideLoading();
            }

            @Override
            protected void setResource(Bitmap resource) {
                // A null bitmap returns early and leaves both views as they were.
                if (resource == null) {
                    return;
                }
                callback.onHideLoading();
                boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                // Exactly one of the two views is made visible, so a reused pair never shows both
                // at once.
                longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                if (isLongImg) {
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // centerCrop fills the whole cover view and trims the overflow.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // The library's placeholder stays in the cell until the thumbnail arrives, and centerCrop
        // keeps every grid cell filled.
        Glide.with(context).load(url).centerCrop().placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder).into(imageView);
    }
}
