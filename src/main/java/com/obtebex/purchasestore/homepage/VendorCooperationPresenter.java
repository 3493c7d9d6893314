/*
 * A presenter with no behavior of its own beyond what BasePresenterImpl provides.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenterImpl;

public class VendorCooperationPresenter extends BasePresenterImpl<VendorCooperationContract.View>
        implements VendorCooperationContract.Presenter {
}
