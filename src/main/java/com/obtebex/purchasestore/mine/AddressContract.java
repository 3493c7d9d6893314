/*
 * Pairs the address screen's requests with its result callbacks: each presenter request has one
 * success and one failure callback on the view. For delete and set-default, the row position given
 * to the request comes back unchanged in the success callback so the view can update that row.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.fragment.mine.credit.CompanyListDTO;

public class AddressContract {


    interface View extends BaseView {
        void onAddressListSuccess(PageVO<AddressListVO> listVOPageVO);

        void onAddressListFailure(String msg);

        void onDelAddressSuccess(Boolean aBoolean, int position);

        void onDelAddressFailure(String msg);

        void onDefaultAddressSuccess(Boolean aBoolean, int position);

        void onDefaultAddressFailure(String msg);

    }

    /**
     * Requests are asynchronous; results arrive only through the matching View callbacks.
     */
    interface Presenter extends BasePresenter<View> {
        void addressList(CompanyListDTO companyListDTO);

        void delAddress(int position, String addressId);

        void defaultAddress(int position, String addressId);

    }
}
