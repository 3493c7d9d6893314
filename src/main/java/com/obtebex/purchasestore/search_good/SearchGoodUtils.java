/*
 * Static helpers for the search screens: one hides the soft keyboard, and one builds the view
 * shown when a goods list is empty.
 */
package com.obtebex.purchasestore.search_good;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarerix.api_base.base.BaseApplication;
import com.obtebex.purchasestore.R;

public class SearchGoodUtils {
    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(View view) {
        // The input method service comes from the application instance, so no Activity is needed;
        // a null view makes the call do nothing.
        InputMethodManager _InputMethodManager = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            _InputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The layout is inflated with a null parent, so its root layout attributes are not applied
     * until the caller adds the view. A null logo, or a null or empty message, leaves the layout's
     * own image and text in place.
     */
    public static View buildGoodListEmptyView(Context context, boolean isWhiteBg, String emptyMsg, Drawable emptyLogo) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_layout_search_good_list_empty,null);
        if (isWhiteBg) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_transparent));
        }
        if (emptyLogo != null) {
            ((ImageView)view.findViewById(R.id.base_iv_empty_logo)).setImageDrawable(emptyLogo);
        }
        if (!TextUtils.isEmpty(emptyMsg)) {
            ((TextView)view.findViewById(R.id.base_tv_empty_msg)).setText(emptyMsg);
        }
        return view;
    }
}
