/*
 * Generic list holder for a text banner: it keeps the data and an inflater for subclasses, reports
 * the item count and asks the banner to refresh when the list is replaced.
 */
package com.brarerix.api_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.haowen.textbanner.TextBanner;

public class TextBannerAdapter<T> extends TextBanner.Adapter {

    protected List<T> mData;
    protected Context mContext;
    protected LayoutInflater mInflater;

    public TextBannerAdapter(Context context, List<T> data) {
        this(context);
        mData = data;
    }

    public TextBannerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<T> data) {
        mData = data;
        notifyDataChange();
    }

    public T getItem(int position) {
        // Throws when the list is null or the position is outside 0 to getCount() minus 1.
        return mData.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the banner can exist before any data is set.
        return mData == null ? 0 : mData.size();
    }


    @Override
    public View onCreateView(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindViewData(View view, int position) {

    }
}
