/*
 * Gives the MVP types for that placeholder screen, using empty View and Presenter interfaces.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

/**
 * 敬请期待
 */
public interface HourlyDeliveryContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
