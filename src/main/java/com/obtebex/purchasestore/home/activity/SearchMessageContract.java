/*
 * Declares the view and presenter pair for the message search screen, where the presenter turns a
 * tapped result into navigation to a chat screen.
 */
package com.obtebex.purchasestore.home.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class SearchMessageContract {
    interface View extends BaseView {
    }

    /**
     * Implemented by SearchMessagePresenter, which uses the attached view's context to start the
     * next activity.
     */
    interface Presenter extends BasePresenter<View> {
        void goSecondPage(BaseQuickAdapter adapter, LatestMessage latestMessage, int position);
    }
}
