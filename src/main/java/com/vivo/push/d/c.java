/*
 * Task queued by the two-argument b.a. It repeats the access$9100 check and reports any nonzero
 * code to the listener, then stops. Otherwise it pairs v.a() with the activity's
 * areNotificationsEnabled result, wraps them with the d callback and 3000L into a request, and
 * submits it.
 */
package com.vivo.push.d;

import android.app.Activity;

import com.vivo.push.IPushActionListener;
import com.vivo.push.util.v;
import com.vivo.push.util.w;

final class c implements Runnable {

    final b c;
    final Activity a;
    final IPushActionListener b_3;

    c(b manager, Activity activity,
      IPushActionListener listener) {
        this.c = manager;
        this.a = activity;
        this.b_3 = listener;
    }

    @Override
    public final void run() {
        int errorCode = b.access$9100(a);
        if (errorCode != 0) {
            b_3.onStateChanged(errorCode);
            return;
        }

        boolean areNotificationsEnabled = w.a(a);
        a requestData = new a(new g(v.a(),
                areNotificationsEnabled));
        d callback = new d(this);
        com.vivo.push.restructure.request.b
                request = new com.vivo.push.restructure.request.b<>(requestData, callback,
                3000L);
        com.vivo.push.restructure.request.d.a().a(request);
    }
}
