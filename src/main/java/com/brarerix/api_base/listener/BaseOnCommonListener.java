package com.brarerix.api_base.listener;

/**
 * General one-value callback.
 */
public interface BaseOnCommonListener<T> {
    void onCommon(T t);
}
