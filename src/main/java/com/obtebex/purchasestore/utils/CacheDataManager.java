/*
 * Measures and empties the app's two cache directories. getTotalCacheSize adds the recursive byte
 * counts of both directories, and clearAllCache removes everything inside them while keeping the
 * two directories themselves.
 */
package com.obtebex.purchasestore.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external cache dirs), shown in MB.
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        // Bytes are divided twice by 1024 and shown with one decimal; for example, 1,572,864 bytes
        // gives "1.5M". Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before being deleted, because a directory is only removed once
            // it is empty; the return value of delete is ignored, so a file that cannot be deleted
            // is silently left behind.
            deleteContents(child);
            child.delete();
        }
    }
}
