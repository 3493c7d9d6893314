package com.brarerix.api_base.mvp;

/**
 * Presenter基类: holds the bound View between attachView and detachView.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    public V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
