/*
 * Empty presenter for the clue data fragment, adding nothing to BasePresenterImpl.
 */
package com.obtebex.purchasestore.home.fragment.home_page.clue;

import com.brarerix.api_base.mvp.BasePresenterImpl;

public class HomeClueDataPresenter extends BasePresenterImpl<HomeClueDataContract.View>
        implements HomeClueDataContract.Presenter {

}
