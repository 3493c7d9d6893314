/*
 * Routes links with the app's own SCHEME either to the zero-yuan page or to an activity detail
 * page. handleDeepLink reads the link's type and id. navigateWithLogin opens the target at once,
 * or, when the user is logged out, saves the type and id in MMKV and sends the user to login.
 * consumePendingDeepLink acts only when the user is logged in: it reads the saved target, clears
 * it and opens it.
 */
package com.obtebex.purchasestore.homepage;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.LoginJumpUtil;
import com.brarerix.api_base.utils.MMKVUtils;

/**
 * 统一处理打开 App 的深链跳转。
 */
public class DeepLinkUtil {

    public static final String SCHEME = "zhicaiyunpurchasestore";
    public static final String TYPE_ZERO_YUAN = "zeroYuan";
    public static final String TYPE_ACTIVITY = "activity";

    private DeepLinkUtil() {
    }

    /**
     * 处理 deep link；若未登录则先记住目标页面，登录后再续跳。
     */
    public static void handleDeepLink(Context context, Uri uri) {
        if (context == null || uri == null || !SCHEME.equals(uri.getScheme())) {
            return;
        }

        String type = uri.getQueryParameter("type");
        if (TYPE_ZERO_YUAN.equals(type)) {
            navigateWithLogin(context, TYPE_ZERO_YUAN, null);
            return;
        }

        if (TYPE_ACTIVITY.equals(type)) {
            String activityId = uri.getQueryParameter("id");
            // An activity link without an id shows a toast and stops, so an empty activity id is
            // never saved or opened.
            if (TextUtils.isEmpty(activityId)) {
                ToastUtils.showShort("活动信息异常");
                return;
            }
            navigateWithLogin(context, TYPE_ACTIVITY, activityId);
        }
    }

    /**
     * 登录后续跳最近一次暂存的深链目标。
     */
    public static void consumePendingDeepLink(Context context) {
        if (context == null || !AppUtils.isLogin()) {
            return;
        }

        String type = MMKVUtils.getData("pending_deep_link_type", "");
        // An empty saved type means nothing is pending, which is also the state that
        // clearPendingDeepLink leaves behind.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        String targetId = MMKVUtils.getData("pending_deep_link_id", "");
        // The saved target is cleared before it is opened, so it is followed only once, even if
        // this method is called again.
        clearPendingDeepLink();
        openDeepLinkTarget(context, type, targetId);
    }

    private static void navigateWithLogin(Context context, String type, String targetId) {
        if (AppUtils.isLogin()) {
            openDeepLinkTarget(context, type, targetId);
            return;
        }

        // 若触达 deep link 时尚未登录，先把目标页面记住，再把用户送到登录页。
        MMKVUtils.putData("pending_deep_link_type", type);
        // A null id is stored as an empty string. For an activity type, openDeepLinkTarget then
        // skips the jump.
        MMKVUtils.putData("pending_deep_link_id", targetId == null ? "" : targetId);
        LoginJumpUtil.goToLogin(context);
    }

    private static void openDeepLinkTarget(Context context, String type, String targetId) {
        if (TYPE_ZERO_YUAN.equals(type)) {
            JumpUtil.jumpZeroBuyH5(context);
            return;
        }

        if (TYPE_ACTIVITY.equals(type) && !TextUtils.isEmpty(targetId)) {
            JumpUtil.jumpActivityDetailH5(context, targetId);
        }
    }

    private static void clearPendingDeepLink() {
        MMKVUtils.putData("pending_deep_link_type", "");
        MMKVUtils.putData("pending_deep_link_id", "");
    }
}
