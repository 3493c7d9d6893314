package com.brarerix.api_base.listener;

/**
 * General one-value result callback.
 */
public interface CommonCallBackInterface<T> {
    void result(T t);
}
