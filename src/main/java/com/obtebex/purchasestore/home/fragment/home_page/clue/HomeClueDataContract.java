/*
 * Declares empty View and Presenter interfaces that tie the clue data fragment to its presenter
 * through the base MVP types.
 */
package com.obtebex.purchasestore.home.fragment.home_page.clue;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class HomeClueDataContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
