package com.vivo.push.e;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.t;

/**
 * profile ID 添加任务
 */
final class e implements Runnable {

    final d c;
    final String a;
    final IPushRequestCallback b;

    /**
     * 构造方法
     *
     * @param manager   管理类
     * @param profileId 待添加的 profile ID
     * @param callback  请求结果回调
     */
    e(d manager, String profileId, IPushRequestCallback callback) {
        this.c = manager;
        this.a = profileId;
        this.b = callback;
    }

    @Override
    public final void run() {
        t.b("add profileId");
        // Code 1 is the only thing that separates this task from f, which passes 2, and g, which
        // passes 3.
        d.access$9100(c, a, b, 1);
    }
}
