/*
 * Declares empty View and Presenter interfaces for the home page, so its activity and presenter
 * are linked only through the base MVP types.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

/**
 * 首页契约类
 */
public class HomePageContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
