/*
 * Defines the MVP contract for the message list screen. The presenter loads pages of messages,
 * creates rooms, fetches the unread count, deletes conversations, marks all messages read, deletes
 * an entry with a listener, and opens an item's second page. The view receives each result through
 * its own callback.
 */
package com.obtebex.purchasestore.home.fragment.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.model.CreateRoomBean;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.home.base.listener.OnDelConversationListener;
import com.obtebex.purchasestore.home.model.MessageBean;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

public class ImMessageContract {

    interface View extends BaseView {
        void requestDataSuccess(PageVO<MessageBean> pageVO);

        /**
         * Called when the page request fails, with the HttpFailure describing it.
         */
        void requestDataFailure(HttpFailure httpFailure);

        void requestCreateRoomSuccess(CreateRoomBean bean);

        /**
         * The unread count is delivered as a String.
         */
        void requestUnReadNumSuccess(String data);

        void requestdeleteConversion(String data);

        void requestReadMessageSuccess();

        /**
         * ImDismissGroupClickListener calls this when the dialog is confirmed, passing the entry,
         * adapter and position it captured.
         */
        void dismissGroup(LatestMessage latestMessage, BaseQuickAdapter baseQuickAdapter, int position);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The caller passes its SmartRefreshLayout along with the query.
         */
        void requestData(MessageDTO messageDTO, SmartRefreshLayout refreshLayout);

        void requestCreateRoom(String senderTeamId);

        void requestUnReadNum();
        void deleteConversion(String conversation);
        void requestReadAllMessage();
        void del(LatestMessage message,OnDelConversationListener onDelConversationListener);
        /**
         * Takes the adapter and row position together with the entry being opened.
         */
        void goSecondPage(BaseQuickAdapter baseQuickAdapter, LatestMessage latestMessage, int pos);

    }
}
