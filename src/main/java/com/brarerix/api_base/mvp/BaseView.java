/*
 * Presenters get two things from a view: a network request tag and a Context.
 */
package com.brarerix.api_base.mvp;

import android.content.Context;

/**
 * View层的基类接口
 *
 */

public interface BaseView {


    /**
     * 用于网络请求生命周期的管理
     * @return TAG
     */
    String getNetTag();

    Context getContext();

}
