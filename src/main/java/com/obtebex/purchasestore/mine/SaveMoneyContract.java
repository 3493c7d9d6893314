/*
 * Pairs the savings screen's single request, requestPurchaseStats, with the view callback
 * requestPurchaseStatsSuccess that receives its SaveMoneyBean.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class SaveMoneyContract {
    interface View extends BaseView {

        void requestPurchaseStatsSuccess(SaveMoneyBean data);


    }

    interface Presenter extends BasePresenter<View> {


        void requestPurchaseStats();


    }

}
