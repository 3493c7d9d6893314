/*
 * Converts dp to whole pixels and reports the screen width in pixels, both read from the context's
 * display metrics.
 */
package com.brarerix.api_base.utils;

import android.content.Context;

/**
 * dp to pixel conversion and screen size.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
