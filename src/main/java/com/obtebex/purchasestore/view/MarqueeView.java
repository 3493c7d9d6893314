/*
 * Turns a list of strings into single-line, end-ellipsized TextViews inside a ViewFlipper and
 * cycles through them with fade animations. startWithList rebuilds the children from scratch on
 * each call. Each row's click goes to whichever OnItemClickListener is set when the click happens,
 * so the listener may be set before or after the list.
 */
package com.obtebex.purchasestore.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical text marquee: shows the given lines one at a time, flipping every three seconds.
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void startWithList(List<String> list) {
        // Stopping and clearing first lets the method be called again with a new list; a null list
        // leaves the view empty and not flipping.
        stopFlipping();
        removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(list.get(i));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // A Java lambda needs an effectively final value and i keeps changing, so each row
            // captures its own copy of its index.
            final int position = i;
            textView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, textView);
                }
            });
            addView(textView);
        }
        // With a single row there is nothing to flip to, so flipping starts only for two or more
        // rows; an empty list shows nothing.
        if (list.size() > 1) {
            startFlipping();
        }
    }
}
