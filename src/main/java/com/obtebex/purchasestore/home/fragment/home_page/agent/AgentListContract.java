/*
 * Declares the two sides of the to-do list screen. The presenter takes a query plus a progress
 * flag. The view receives either a page of message beans or a failure.
 */
package com.obtebex.purchasestore.home.fragment.home_page.agent;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.obtebex.purchasestore.home.model.MessageBean;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

public class AgentListContract {
    interface View extends BaseView {

        void requestDataSuccess(PageVO<MessageBean> data);

        void requestDataFailure(HttpFailure failure);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(MessageDTO messageDTO, boolean isProgress);
    }
}
