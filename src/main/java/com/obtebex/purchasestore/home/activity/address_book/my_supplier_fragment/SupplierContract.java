/*
 * Links the supplier list screen to its presenter: the view asks for a page of AddressListVO rows
 * or for a deletion, and the presenter answers through the view callbacks. Both kinds of request
 * share one failure callback.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_supplier_fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

public class SupplierContract {

    interface View extends BaseView {
        void requestDataSuccess(PageVO<AddressListVO> data);
        /**
         * delPos is the row index that was given to requestImDel, passed back unchanged so the
         * view knows which row to drop.
         */
        void requestImDelSuccess(Boolean data, int delPos);
        void requestDataFailure(HttpFailure failure);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(MessageDTO dto, SmartRefreshLayout refreshLayout);
        void requestImDel(String unionId, int delPos);
    }
}
