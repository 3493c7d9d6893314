/*
 * Declares empty MVP view and presenter interfaces for the splash screen, with the presenter bound
 * to this View.
 */
package com.obtebex.purchasestore.splash;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class SplashContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<SplashContract.View> {

    }
}
