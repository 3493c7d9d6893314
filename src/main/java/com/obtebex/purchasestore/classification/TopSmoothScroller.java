/*
 * A smooth scroller that stops with the target item's start edge at the list's start on either
 * axis, instead of scrolling only until the item is visible.
 */
package com.obtebex.purchasestore.classification;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

//重写滚动效果
public class TopSmoothScroller extends LinearSmoothScroller {
    TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
    }
}
