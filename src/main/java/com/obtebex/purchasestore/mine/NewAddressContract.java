/*
 * MVP contract for saving an address. The Presenter's add and update requests each report back
 * through a View success callback with the server's Boolean, or a failure callback with a message.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.mine.bean.NewAddressDTO;

public class NewAddressContract {

    interface View extends BaseView {

        void onAddAddressSuccess(Boolean success);

        void onAddAddressFailure(String msg);

        void onUpdateAddressSuccess(Boolean aBoolean);

        void onUpdateAddressFailure(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void addAddress(NewAddressDTO newAddressDTO);

        void updateAddress(NewAddressDTO newAddressDTO);
    }

}
