/*
 * Points a SimpleDraweeView at an image given as either a web address or a local file path.
 */
package com.brarerix.api_base.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class FrescoUtil {

    /**
     * Paths starting with "http", https included, go to the view as a URI string. Anything else,
     * including the "" returned for an empty path, loads as a local file.
     */
    public static void loadImage(SimpleDraweeView draweeView, String path) {
        String url = getImageUrl(path);
        if (url.startsWith("http")) {
            draweeView.setImageURI(url);
        } else {
            loadLocalImage(draweeView, url);
        }
    }

    public static void loadLocalImage(SimpleDraweeView draweeView, String path) {
        draweeView.setImageURI(Uri.fromFile(new File(path)));
    }

    private static String getImageUrl(String path) {
        String url = "";
        if (TextUtils.isEmpty(path)) {
            return url;
        }
        if (path.startsWith("http")) {
            url = path;
        } else {
            url = path;
        }
        return url;
    }
}
