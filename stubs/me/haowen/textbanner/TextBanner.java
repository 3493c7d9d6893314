// Stand-in for me.haowen TextBanner, own code: shows the adapter's views one after another, flipping
// every three seconds.
package me.haowen.textbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

public class TextBanner extends ViewFlipper {
    private Adapter adapter;

    public TextBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.banner = this;
        refresh();
    }

    /**
     * No in or out animation is set on the flipper, so views swap at once instead of scrolling as
     * in the library.
     */
    private void refresh() {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.onCreateView(this);
            adapter.onBindViewData(view, i);
            addView(view);
        }
        if (getChildCount() > 1) startFlipping();
    }

    public abstract static class Adapter {
        private TextBanner banner;

        public abstract int getCount();

        public abstract View onCreateView(ViewGroup parent);

        public abstract void onBindViewData(View view, int position);

        public void notifyDataChange() {
            if (banner != null) banner.refresh();
        }
    }
}
