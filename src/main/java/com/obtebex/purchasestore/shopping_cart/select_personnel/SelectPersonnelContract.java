/*
 * Declares the contract between the personnel picker screen and its presenter: a request for the
 * organization tree, and the success and failure callbacks that deliver it.
 */
package com.obtebex.purchasestore.shopping_cart.select_personnel;

import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.shopping_cart.select_personnel.bean.OrgNodeBean;

import java.util.List;

public interface SelectPersonnelContract {
    interface Presenter {
        void queryOrgTree();
    }

    interface View extends BaseView {
        void onQueryTreeSuccess(List<OrgNodeBean> data);
        void onQueryTreeFailure(String msg);
    }
}
