/*
 * Tells an image request whether its Context still belongs to a live Activity.
 */
package com.brarerix.api_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    /**
     * 请求之前避免activity已结束
     */
    public static boolean assertValidRequest(Context context){
            // An Activity is itself a ContextWrapper, so it is tested first. Other wrappers are
            // unwrapped by one level only.
            if (context instanceof  Activity){
                return !isDestroy((Activity)context);
            }else if (context instanceof ContextWrapper){
                ContextWrapper contextWrapper = (ContextWrapper)context;
                if (contextWrapper.getBaseContext() instanceof  Activity){
                    return !isDestroy((Activity)(contextWrapper.getBaseContext()));
                }
            }
            // A context with no Activity found, such as the application context, counts as valid.
            return true;
    }


    /**
     * Counts a null Activity as destroyed, along with one that is finishing or already destroyed.
     */
    private static boolean isDestroy(Activity activity){
        if (activity == null){
            return  true;
        }else if (activity.isFinishing() || activity.isDestroyed()){
            return  true;
        }else {
            return  false;
        }
    }
}
