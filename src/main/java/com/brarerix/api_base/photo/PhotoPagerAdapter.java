/*
 * Feeds a ViewPager one full-size ImageView per URL, built on demand and filled by Glide; each
 * page's view is itself the page key, which is why isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.brarerix.api_base.photo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One ImageView page per image URL of PhotoActivity (which saves the current page's ImageView).
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private final AppCompatActivity mActivity;
    private final ArrayList<String> mImageList;

    public PhotoPagerAdapter(AppCompatActivity activity, ArrayList<String> imageList) {
        mActivity = activity;
        mImageList = imageList;
    }

    @Override
    public int getCount() {
        // Reads the list's current size, so the list must not be null; later changes to it need
        // notifyDataSetChanged before the pager sees them.
        return mImageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Tagged with its index, so a lookup by tag, such as findViewWithTag(2), returns the third
        // page's view.
        imageView.setTag(position);
        Glide.with(mActivity).load(mImageList.get(position)).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
