/*
 * Links the address book screen to its presenter: the presenter fetches the contact counts, and
 * the view receives them in requestAddressNumSuccess.
 */
package com.obtebex.purchasestore.home.activity.address_book;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.model.result.AddressNumVO;

class AddressBookContract {

    interface View extends BaseView {
        void requestAddressNumSuccess(AddressNumVO data);
    }

    interface Presenter extends BasePresenter<View> {

        void requestAddressNum();
    }
}
