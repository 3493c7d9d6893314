package com.vivo.push.e;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.t;

/**
 * 全部 profile ID 删除任务
 */
final class g implements Runnable {

    final d b;
    final IPushRequestCallback a;

    /**
     * 构造方法
     *
     * @param manager  管理类
     * @param callback 请求结果回调
     */
    g(d manager, IPushRequestCallback callback) {
        this.b = manager;
        this.a = callback;
    }

    @Override
    public final void run() {
        t.b("delete all profileIds");
        // Delete-all passes an empty id with code 3, since no single profile is named.
        d.access$9100(b, "", a, 3);
    }
}
