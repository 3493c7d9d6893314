package com.obtebex.purchasestore.pdf.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main-thread handler of a screen; the screen's anonymous subclass handles the messages that
 * background work posts to it.
 */
public abstract class MyHandler extends Handler {

    public MyHandler(AppCompatActivity activity) {
        super(Looper.getMainLooper());
    }
}
