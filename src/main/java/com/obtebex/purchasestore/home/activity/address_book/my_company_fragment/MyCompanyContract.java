/*
 * Defines the contract between the company directory screen and its presenter: the presenter loads
 * a company or department's organization data by id and hands it back through getImOrgSuccess.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_company_fragment;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result.ImOrgVO;

public class MyCompanyContract {
    interface View extends BaseView {
        void getImOrgSuccess(ImOrgVO success);
    }

    interface Presenter extends BasePresenter<View> {
        void requestImOrg(String companyId);
    }
}
