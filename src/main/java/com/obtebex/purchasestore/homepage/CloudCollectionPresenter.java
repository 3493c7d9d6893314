/*
 * A presenter that adds no behaviour of its own to BasePresenterImpl.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenterImpl;

public class CloudCollectionPresenter extends BasePresenterImpl<CloudCollectionContract.View> implements CloudCollectionContract.Presenter {
}
