/*
 * A NestedScrollView subclass that adds no behavior and only passes each constructor on to the
 * parent. The three constructors cover creation from code, from XML inflation, and with a style
 * attribute.
 */
package com.obtebex.purchasestore.homepage.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll container of the home tabs, declared in their layouts.
 */
public class CustomNestedScrollView extends NestedScrollView {

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    /**
     * The two-argument form is the one layout inflation calls, so it must stay for the view to be
     * declared in XML.
     */
    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
