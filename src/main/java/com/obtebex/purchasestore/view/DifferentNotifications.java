/*
 * Sets the app's launcher badge to count. It first reads the class name of the app's launch
 * activity. Then, depending on the manufacturer string, it either calls the Huawei launcher's
 * badge content provider or sends a BADGE_COUNT_UPDATE broadcast. Exceptions from either path are
 * caught and printed, not rethrown.
 */
package com.obtebex.purchasestore.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * Launcher icon badge with the unread count (0 clears it). Huawei/Honor launchers take it through
 * their badge provider; other launchers through the BADGE_COUNT_UPDATE broadcast.
 */
public class DifferentNotifications {

    public static void showBubble(Context context, int count) {
        // This lookup sits outside the try, so an exception raised here, such as when there is no
        // launch intent, reaches the caller.
        String launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
        // A null manufacturer becomes an empty string; lower-casing lets "HUAWEI" or "HONOR" match
        // the substring checks.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        try {
            if (maker.contains("huawei") || maker.contains("honor")) {
                Bundle extra = new Bundle();
                extra.putString("package", context.getPackageName());
                extra.putString("class", launcher);
                extra.putInt("badgenumber", count);
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge", null, extra);
            } else {
                Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra("badge_count", count);
                intent.putExtra("badge_count_package_name", context.getPackageName());
                intent.putExtra("badge_count_class_name", launcher);
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
