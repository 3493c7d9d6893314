/*
 * Declares the presenter requests of the agreement screen and the view callbacks that receive
 * their results, with one success callback per request and no failure callbacks. Presenter extends
 * BasePresenter typed to this View.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.homepage.bean.HomeProtocolBean;

public class HomeAgreementCustomerContract {


    interface View extends BaseView {

        void requestDataSuccess(String data);
        void requestAgreementDataSuccess(HomeProtocolBean data);
        void requestProtocolAddDataSuccess(String data);
        void requestGetGiftDataSuccess(String data);
        void requestAccruingAmountsDataSuccess(String data);
    }

    interface Presenter extends BasePresenter<HomeAgreementCustomerContract.View> {

        /**
         * Takes a factory id as a string; the agreement screen passes "1".
         */
        void requestData(String factoryId);

        /**
         * 拉取协议订单信息
         */
        void requestAgreementData();

        /**
         * 生成协议订单信息
         */
        void requestProtocolAddData();

        /**
         * 领取优惠
         */
        void requestGetGiftData();

        /**
         * 已累计采购金额
         */
        void requestAccruingAmountsData();
    }
}
