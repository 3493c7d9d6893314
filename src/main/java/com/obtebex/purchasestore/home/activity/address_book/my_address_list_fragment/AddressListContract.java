/*
 * Pairs the address-list view and presenter: the presenter loads contact pages and deletes
 * contacts, and reports back through the view's callbacks.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_address_list_fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

public class AddressListContract {

    interface View extends BaseView {

        void requestDataSuccess(PageVO<AddressListVO> vo);

        void requestDataFailure(HttpFailure httpFailure);

        /**
         * position is passed through unchanged from requestImDel, so the view can match the reply
         * to the row it deleted.
         */
        void requestImDelSuccess(String userId, int position);

    }

    interface Presenter extends BasePresenter<AddressListContract.View> {

        void requestData(MessageDTO messageDTO, SmartRefreshLayout refreshLayout);

        void requestImDel(String userId, int position);
    }

}
