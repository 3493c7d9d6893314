package com.obtebex.purchasestore.view;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Keeps an image shaking: rotates it back and forth by a few degrees around its centre, endlessly.
 */
public class ShakingAnimtion {

    public static void startRotateAnimation(ImageView imageView) {
        RotateAnimation rotate = new RotateAnimation(-10f, 10f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(150);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.REVERSE);
        imageView.startAnimation(rotate);
    }
}
