/*
 * Offers two static helpers: one sizes a PopupWindow to the full display and shows it centred, and
 * the other tidies image URL strings so they can be loaded.
 */
package com.obtebex.purchasestore.homepage;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 @desc: HomePageUtil  工具类
 */
public class HomePageUtil {

    /**
     * 让PopupWindow铺满屏幕并居中显示
     */
    public static void setPopFullScreen(Activity activity, PopupWindow pop,View view){
        // A destroyed activity has no usable window, so showing a popup on it would throw.
        if(activity == null || activity.isDestroyed()){
            return;
        }
        if(pop == null || view == null) {
             return;
        }
        // Reads the default display's pixel size, which becomes the popup's width and height.
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        pop.setWidth(outMetrics.widthPixels);
        pop.setHeight(outMetrics.heightPixels);
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    /**
     * 自动处理为:https://xxx.example/image/123.jpg
     */
    public static String autoFixImgUrl(String imgUrl){
        // Both null and empty input give "".
        if(TextUtils.isEmpty(imgUrl)){
            return "";
        }
        imgUrl = imgUrl.trim();
        if(imgUrl.startsWith("//")){
            return "https:" + imgUrl;
        }else if(imgUrl.startsWith("http")){
            // This test also matches "https" URLs.
            return imgUrl;
        }else if(imgUrl.startsWith("/")){
            // 相对路径原样返回
        }
        // Paths starting with "/" and any other text come back trimmed but otherwise unchanged.
        return imgUrl;
    }
}
