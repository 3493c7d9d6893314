/*
 * Declares the image-URL request of the HomeLow screen and the callback that receives the URL, or
 * an empty string when the request fails.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class HomeLowContract {
    interface View extends BaseView {
        void requestDataSuccess(String data);

    }

    interface Presenter extends BasePresenter<View> {
        void requestData(String imgType);
    }
}
