package com.vivo.push.e;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.t;

/**
 * profile ID 删除任务
 */
final class f implements Runnable {

    final d c;
    final String a;
    final IPushRequestCallback b;

    /**
     * 构造方法
     *
     * @param manager   管理类
     * @param profileId 待删除的 profile ID
     * @param callback  请求结果回调
     */
    f(d manager, String profileId, IPushRequestCallback callback) {
        this.c = manager;
        this.a = profileId;
        this.b = callback;
    }

    @Override
    public final void run() {
        t.b("delete profileId");
        // Code 2 marks deletion. It shares the d.access$9100 path with add (1) and delete-all (3).
        d.access$9100(c, a, b, 2);
    }
}
