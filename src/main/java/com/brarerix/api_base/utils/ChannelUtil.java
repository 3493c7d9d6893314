/*
 * Reads the CHANNEL entry from this app's manifest meta-data and returns it as text, falling back
 * to an empty string when the package lookup fails or the entry is missing.
 */
package com.brarerix.api_base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The install channel: the application meta-data CHANNEL, or "" when it is not set.
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                // String.valueOf keeps a non-string value readable, e.g. a numeric meta-data value
                // 3 comes back as "3".
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }
}
