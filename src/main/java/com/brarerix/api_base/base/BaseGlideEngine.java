package com.brarerix.api_base.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Glide image loader for PictureSelector (gallery grid, folders and preview).
 */
public class BaseGlideEngine implements ImageEngine {

    private static BaseGlideEngine instance;

    private BaseGlideEngine() {
    }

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
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder).into(imageView);
    }
}
