package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenterImpl;

/**
 * 首页
 */
public class HomePagePresenter extends BasePresenterImpl<HomePageContract.View> implements HomePageContract.Presenter {

}
