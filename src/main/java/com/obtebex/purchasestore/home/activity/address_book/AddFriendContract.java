/*
 * Declares the MVP pair for the contact search screen. The presenter takes a paging request and
 * the refresh layout, and answers through the view with either a page of contacts or the HTTP
 * failure.
 */
package com.obtebex.purchasestore.home.activity.address_book;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

public class AddFriendContract {
    interface View extends BaseView {
        void requestDataSuccess(PageVO<AddressListVO> data);

        void requestDataFailure(HttpFailure failure);
    }

    interface Presenter extends BasePresenter<AddFriendContract.View> {
        void requestData(MessageDTO request, SmartRefreshLayout mRefreshLayout);
    }
}
