/*
 * Keeps one lazily created shared instance that queues guide-dialog checks on an executor. The
 * two-argument a applies no rate limit. The delayed variant first asks m whether a_4 permits a new
 * call; if not, it reports 1002 at once, otherwise it records the time and queues an e task. Both
 * task types call access$9100, which returns 0 or the first failing error code.
 */
package com.vivo.push.d;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.vivo.push.IPushActionListener;
import com.vivo.push.m;
import com.vivo.push.restructure.a_2;
import com.vivo.push.util.t;

/**
 * 通知引导弹窗管理类
 */
public final class b {

    /**
     * elapsedRealtime of the last delayed call that passed the rate check; it is 0 until the first
     * such call.
     */
    private long a_4 = 0L;

    private b() {
    }

    public static b a() {
        return a.a;
    }

    private static final class a {
        private static final b a = new b();
    }

    public final void a(Activity activity, IPushActionListener actionListener) {
        if (actionListener == null) {
            return;
        }
        com.vivo.push.util.g.a().execute(new c(this, activity, actionListener));
    }

    /**
     * 调用过于频繁时直接回调 1002
     */
    public final void a(Activity activity, IPushActionListener actionListener,
                        long delayMillis) {
        if (actionListener == null) {
            return;
        }
        m.a();
        if (!m.a(a_4)) {
            t.c("NotifyGuideDialogManage", "tryShowGuideDialog: isCallingTooQuick, return");
            actionListener.onStateChanged(1002);
            return;
        }
        a_4 = SystemClock.elapsedRealtime();
        com.vivo.push.util.g.a().execute(new e(this, activity, actionListener, delayMillis));
    }

    /**
     * 检查弹窗条件，返回 0 表示通过，否则返回错误码
     */
    static int access$9100(Activity activity) {
        int errorCode = 0;
        boolean isVisible = activity != null && !activity.isFinishing()
                && activity.getWindow() != null && activity.getWindow().getDecorView() != null
                && activity.getWindow().getDecorView().getVisibility() == View.VISIBLE;
        // Checks run in order and stop at the first failure; for example, a finishing activity
        // returns 8105 without reaching the later checks.
        if (!isVisible) {
            errorCode = 8105;
        } else if (!a_2.a().g().a(16384)) {
            errorCode = 8106;
        } else if (a_2.a().f().b(activity)) {
            errorCode = 8107;
        }
        return errorCode;
    }
}
