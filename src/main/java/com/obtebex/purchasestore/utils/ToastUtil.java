package com.obtebex.purchasestore.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.obtebex.purchasestore.MyApplication;

/**
 * App-wide toasts on the application context: short, long, or short in the middle of the screen.
 */
public class ToastUtil {

    public static void toastShortMessage(String message) {
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void toastLongMessage(String message) {
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_LONG).show();
    }

    public static void toastCenterMessage(String message) {
        Toast toast = Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
