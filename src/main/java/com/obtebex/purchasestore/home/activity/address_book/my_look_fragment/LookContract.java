/*
 * Defines how the contacts screen and its presenter talk. The presenter loads contacts page by
 * page and deletes one by id. The view gets back a page of results, a failure, or a delete result
 * tied to a list position.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_look_fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

public class LookContract {

    interface View extends BaseView {
        void requestDataSuccess(PageVO<AddressListVO> response);

        void requestDataFailure(HttpFailure failure);

        /**
         * The position is the one the delete was started from, so the view can check it still
         * matches.
         */
        void requestImDelSuccess(Boolean result,int position);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(MessageDTO messageDTO, SmartRefreshLayout refreshLayout);

        void requestImDel(String unionId,int position);
    }
}
