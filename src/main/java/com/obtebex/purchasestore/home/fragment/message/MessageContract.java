/*
 * Defines the view callbacks and presenter requests for the message screen. The fragment sends
 * requests through Presenter and receives results through View: list pages, unread counts,
 * deletions and read marks.
 */
package com.obtebex.purchasestore.home.fragment.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.home.base.listener.OnDelConversationListener;
import com.obtebex.purchasestore.home.model.MessageBean;
import com.obtebex.purchasestore.home.model.request.MessageDTO;
import com.obtebex.purchasestore.home.model.request.UnMessageDTO;

public class MessageContract {
    interface View extends BaseView {
        void requestDataSuccess(PageVO<MessageBean> data);

        void requestDataFailure(HttpFailure errorResponse);

        void requestUnReadNumSuccess(String unReadNum);

        void requestDeteleMessageSuccess(int position);

        void requestMessageNumSuccess(Integer count);

        /**
         * Passes the adapter and row position along so the view can remove that exact row once the
         * presenter reports whether the delete succeeded.
         */
        void dismissGroup(LatestMessage item, BaseQuickAdapter adapter, int position);

        void requestReadMessageSuccess();

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Takes the refresh layout with the query; the fragment also finishes that layout itself
         * in both the success and failure callbacks.
         */
        void requestData(MessageDTO params, SmartRefreshLayout smartRefreshLayout);

        void requestUnReadNum();

        void requestMessageNum(UnMessageDTO params);

        /**
         * The fragment passes the row position here, and removes the mList entry at the position
         * that requestDeteleMessageSuccess later receives.
         */
        void requestReadDel(String messageId, int position);

        void requestReadMessage(String id);

        void del(LatestMessage item, OnDelConversationListener listener);

        void goSecondPage(BaseQuickAdapter adapter, LatestMessage item, int position);

        void requestReadAllMessage();

    }
}
