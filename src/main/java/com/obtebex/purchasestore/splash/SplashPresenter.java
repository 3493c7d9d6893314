/*
 * Splash presenter that adds no behavior beyond BasePresenterImpl.
 */
package com.obtebex.purchasestore.splash;

import com.brarerix.api_base.mvp.BasePresenterImpl;

public class SplashPresenter extends BasePresenterImpl<SplashContract.View> implements SplashContract.Presenter{

}
