/*
 * A serializable holder with setters and getters for the fields of one chat row's content.
 * Different message types fill different fields, and nothing is set by a constructor. Anything
 * left unfilled stays null, 0 or 0.0.
 */
package com.obtebex.purchasestore.home.fragment.message.model.request;

import android.net.Uri;
import io.rong.imlib.model.MessageContent;
import java.io.Serializable;

/**
 * Content of one chat row, copied from the IM message by type (text, voice, image, file, rich text, location, custom).
 */
public class PrivateChatContent implements Serializable {
    /**
     * There is no field for the message type. The reader must know the row's type to pick which of
     * these fields are meaningful.
     */
    private String content;
    private String extra;
    private long size;
    /**
     * The Uri fields and cacheOjb are platform or IM library objects, held by reference as set.
     */
    private Uri mUri;
    private int mDuration;
    private Uri mLocalPath;
    private Uri mMediaUrl;
    private String imageUrl;
    private String title;
    private String url;
    private String mPoi;
    /**
     * The mLat and mLng primitives default to 0.0, so an unset coordinate cannot be told apart
     * from a real one at 0.0.
     */
    private double mLat;
    private double mLng;
    private Uri mImgUri;
    /**
     * cacheOjb keeps the IM MessageContent itself next to the copied fields, so the original
     * object stays available to whoever reads the row.
     */
    private MessageContent cacheOjb;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Uri getmUri() {
        return mUri;
    }

    public void setmUri(Uri mUri) {
        this.mUri = mUri;
    }

    public int getmDuration() {
        return mDuration;
    }

    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public Uri getmLocalPath() {
        return mLocalPath;
    }

    public void setmLocalPath(Uri mLocalPath) {
        this.mLocalPath = mLocalPath;
    }

    public Uri getmMediaUrl() {
        return mMediaUrl;
    }

    public void setmMediaUrl(Uri mMediaUrl) {
        this.mMediaUrl = mMediaUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getmPoi() {
        return mPoi;
    }

    public void setmPoi(String mPoi) {
        this.mPoi = mPoi;
    }

    public double getmLat() {
        return mLat;
    }

    public void setmLat(double mLat) {
        this.mLat = mLat;
    }

    public double getmLng() {
        return mLng;
    }

    public void setmLng(double mLng) {
        this.mLng = mLng;
    }

    public Uri getmImgUri() {
        return mImgUri;
    }

    public void setmImgUri(Uri mImgUri) {
        this.mImgUri = mImgUri;
    }

    public MessageContent getCacheOjb() {
        return cacheOjb;
    }

    public void setCacheOjb(MessageContent cacheOjb) {
        this.cacheOjb = cacheOjb;
    }
}
