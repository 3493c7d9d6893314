/*
 * Keeps a process-wide registry from tag to the RxJava Disposable of a running request, so
 * requests can be cancelled by tag. The holder class creates the single instance lazily and
 * thread-safely on the first getInstance(). The map itself is a plain HashMap with no
 * synchronisation. Null or empty tags are ignored by add, remove and cancel.
 */
package com.brarerix.api_base.network;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RetrofitManager {

    private final Map<String, Disposable> maps;

    private static class RetrofitManagerHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    private RetrofitManager() {
        maps = new HashMap<>();
    }

    public static RetrofitManager getInstance() {
        return RetrofitManagerHolder.INSTANCE;
    }

    /**
     * 添加holder
     *
     * @param tag        tag
     * @param disposable holder
     */
    public void add(String tag, Disposable disposable) {
        if (tag == null || "".equals(tag)) {
            return;
        }
        // A second add with the same tag replaces the earlier Disposable without disposing it.
        maps.put(tag, disposable);
    }

    /**
     * 移除holder
     *
     * @param tag tag
     */
    public void remove(String tag) {
        if (tag == null || "".equals(tag)) {
            return;
        }
        // Only forgets the entry; the Disposable is not disposed.
        maps.remove(tag);
    }

    /**
     * 通知取消
     *
     * @param tag tag
     */
    public void cancel(String tag) {
        if (tag == null || "".equals(tag)) {
            return;
        }
        Iterator<Map.Entry<String, Disposable>> it = maps.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Disposable> entry = it.next();
            // Substring match: cancel("order") disposes both "order_list" and "myorder". Entries
            // whose Disposable is null are skipped and stay in the map.
            if (entry.getKey().contains(tag)) {
                Disposable disposable = entry.getValue();
                if (disposable == null) {
                    continue;
                }
                disposable.dispose();
                it.remove();
            }
        }
    }

    /**
     * 取消所有网络
     */
    public void cancelAll() {
        // Every stored Disposable is disposed and the map ends empty. Unlike cancel, null values
        // are removed here as well.
        Iterator<Map.Entry<String, Disposable>> it = maps.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Disposable> entry = it.next();
            Disposable disposable = entry.getValue();
            if (disposable != null) {
                disposable.dispose();
            }
            it.remove();
        }
    }
}
