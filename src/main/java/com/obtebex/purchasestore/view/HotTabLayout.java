/*
 * A TabLayout whose scrollable tabs get a minimum width of one quarter of the screen width, so
 * about four tabs fill the screen. Every constructor calls initTabWidth after super, which sets
 * the private superclass field by reflection.
 */
package com.obtebex.purchasestore.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * 类描述（用一句话描述能做到什么）：来解决tablayout中tab过多，不能满屏的解决方案
 */
public class HotTabLayout extends TabLayout {
    private static final  String SCROLLABLE_TAB_MIN_WIDTH = "mScrollableTabMinWidth";

    private static final int tabLayoutNumber = 4;


    public HotTabLayout(@NonNull Context context) {
        super(context);
        initTabWidth();
    }

    public HotTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTabWidth();
    }

    public HotTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabWidth();
    }
    private void initTabWidth(){
        // For example, a 1080 px wide display gives 270 px per tab, and integer division drops any
        // remainder.
        int widthpx = getResources().getDisplayMetrics().widthPixels / tabLayoutNumber;
        try {
            // Looked up on TabLayout.class because the field is declared there, not on this
            // subclass.
            Field field = TabLayout.class.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            field.setAccessible(true);
            field.set(this,widthpx);
        } catch (NoSuchFieldException e) {
            // If the field is missing, only a trace is printed and the default width stays.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
