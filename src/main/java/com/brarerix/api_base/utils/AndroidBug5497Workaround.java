package com.brarerix.api_base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * In a full-screen (layout under the status bar) window adjustResize does not shrink the content
 * when the soft keyboard opens. This sets the content's height to the visible area on every
 * layout change, so pages (e.g. the H5 page's inputs) stay above the keyboard.
 */
public class AndroidBug5497Workaround {
    private final View mChild;
    private final FrameLayout.LayoutParams mParams;
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChild = content.getChildAt(0);
        mParams = (FrameLayout.LayoutParams) mChild.getLayoutParams();
        mChild.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChild.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow != mUsableHeightPrevious) {
            int fullHeight = mChild.getRootView().getHeight();
            // More than a quarter of the screen hidden: the keyboard is up.
            if (fullHeight - usableHeightNow > fullHeight / 4) {
                mParams.height = usableHeightNow;
            } else {
                mParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChild.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
