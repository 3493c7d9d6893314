/*
 * Pairs the company screen's callbacks with its presenter: requestImOrg is answered through
 * getImOrgSuccess and requestAddressNum through requestAddressNumSuccess.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_company_activity;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result.ImOrgVO;
import com.obtebex.purchasestore.home.model.result.AddressNumVO;

public class MyCompanyContract {

    interface View extends BaseView {

        void getImOrgSuccess(ImOrgVO imOrgVO);

        void requestAddressNumSuccess(AddressNumVO addressNumVO);
    }

    interface Presenter extends BasePresenter<View> {

        void requestImOrg(String companyId);

        void requestAddressNum();
    }
}
