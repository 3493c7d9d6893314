package com.brarerix.api_base.mvp;

/**
 *     desc : 自定义Presenter在此基础上实现, 在对应的View层中通过实现自定义的Presenter获取对应的具体实现
 */

public interface BasePresenter<V extends BaseView> {

    /**
     * 绑定View接口
     * @param view 需要绑定的View
     */
    void attachView(V view);

    /**
     * 取消绑定View接口
     */
    void detachView();
}
