/*
 * Pairs the three callbacks of the new agreement screen with the presenter's three requests. Each
 * request reports back through the callback of the same name, with null when it fails.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.homepage.bean.HomeProtocolBean;

public class HomeAgreementCustomerNewContract {
    interface View extends BaseView {
        void requestAgreementDataSuccess(HomeProtocolBean data);
        void requestProtocolAddDataSuccess(String data);
        void requestAccruingAmountsDataSuccess(String data);
    }
    interface Presenter extends BasePresenter<View> {
        void requestAgreementData();
        void requestProtocolAddData();
        void requestAccruingAmountsData();
    }
}
