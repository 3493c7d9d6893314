/*
 * An empty MVP View and Presenter pair that lets the vendor screen use the shared base classes.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public interface VendorCooperationContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
