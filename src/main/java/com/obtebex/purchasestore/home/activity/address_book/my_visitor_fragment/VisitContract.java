/*
 * Declares the view and presenter interfaces for the visitor list screen. The presenter issues
 * page, delete and view-guest requests, and it reports each outcome back to the view through the
 * matching callback. The row position is passed through unchanged; for view-guest the item and a
 * gotoPosition code are passed through too.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_visitor_fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

public class VisitContract {

    interface View extends BaseView {
        void requestDataSuccess(PageVO<AddressListVO> result);

        void requestDataFailure(HttpFailure failure);

        void requestImDelSuccess(Boolean result, int position);

        /**
         * gotoPosition is echoed from requestViewGuest; the fragment treats 0 as "mark the row
         * viewed" and 1 as "reload, then open details".
         */
        void requestViewGuestSuccess(Boolean result, int position, AddressListVO addressListVO, int gotoPosition);

        void requestViewGuestFailure(Boolean result);
    }


    interface Presenter extends BasePresenter<View> {
        void requestData(MessageDTO mMessageDTO, SmartRefreshLayout refreshLayout);

        void requestImDel(String unionId, int position);

        void requestViewGuest(String unionId, int position, AddressListVO addressListVO, int gotoPosition);
    }
}
