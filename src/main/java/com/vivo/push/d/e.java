/*
 * Follows the same flow as c but for the delayed b.a call: the stored delayMillis is passed to g
 * ahead of v.a() and the notification flag, and an f callback receives the result. A nonzero
 * access$9100 code goes to the listener and no request is sent.
 */
package com.vivo.push.d;

import android.app.Activity;

import com.vivo.push.IPushActionListener;
import com.vivo.push.util.v;
import com.vivo.push.util.w;

final class e implements Runnable {

    final b d_3;
    final Activity a;
    final IPushActionListener b_3;
    final long c;

    e(b manager, Activity activity,
      IPushActionListener listener, long delayMillis) {
        this.d_3 = manager;
        this.a = activity;
        this.b_3 = listener;
        this.c = delayMillis;
    }

    @Override
    public final void run() {
        // The check runs when the executor runs the task, so the activity's state is read then
        // rather than when the task was queued.
        int errorCode = b.access$9100(a);
        if (errorCode != 0) {
            b_3.onStateChanged(errorCode);
            return;
        }

        boolean areNotificationsEnabled = w.a(a);
        a requestData = new a(new g(c,
                v.a(), areNotificationsEnabled));
        f callback = new f(this);
        com.vivo.push.restructure.request.b
                request = new com.vivo.push.restructure.request.b<>(requestData,
                callback,
                3000L);
        com.vivo.push.restructure.request.d.a().a(request);

    }
}
