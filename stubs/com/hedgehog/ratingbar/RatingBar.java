// Stand-in for hedgehog RatingBar (com.hedgehog.ratingbar.RatingBar), own code: five stars as text,
// the star value rounded to whole stars. Takes no layout attributes of its own.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RatingBar extends TextView {
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(0xFFFFB400);
        setStar(0);
    }

    public void setStar(float star) {
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < 5; i++) stars.append(i < Math.round(star) ? '★' : '☆');
        setText(stars);
    }
}
