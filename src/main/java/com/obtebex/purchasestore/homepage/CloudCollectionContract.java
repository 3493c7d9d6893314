/*
 * An empty view and presenter pairing that adds no methods to the base MVP types.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public interface CloudCollectionContract {
    
    public interface View extends BaseView {
    }
    
    public interface Presenter extends BasePresenter<CloudCollectionContract.View> {
    }
}
