/*
 * Declares the view and presenter roles of the message center screen: the presenter issues list,
 * unread-count, read, read-all and delete requests, and reports each outcome back through the
 * matching View callback.
 */
package com.obtebex.purchasestore.home.activity;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.home.model.MessageBean;
import com.obtebex.purchasestore.home.model.request.MessageDTO;
import com.obtebex.purchasestore.home.model.request.UnMessageDTO;

/**
 * <pre>
 * Description:消息中心
 * </pre>
 */
public class MessageContract {

    interface View extends BaseView {
        void requestDataSuccess(PageVO<MessageBean> data);

        /**
         * Called after a single message or all messages are marked read.
         */
        void requestReadMessageSuccess();

        void requestUnReadNumSuccess(String data);

        /**
         * May receive null when the count request fails, since the presenter reports that failure
         * through this same callback.
         */
        void requestMessageNumSuccess(Integer data);

        /**
         * Receives the unchanged position passed to requestReadDel, so the view knows which row
         * the deletion refers to.
         */
        void requestDeteleMessageSuccess(int position);

        void requestDataFailure(HttpFailure httpFailure);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取列表数据
         *
         * @param mDto
         */
        void requestData(MessageDTO mDto, SmartRefreshLayout mRefreshLayout);

        /**
         * 获取IM未读数据
         *
         * @param mMessageNumDTO
         */
        void requestMessageNum(UnMessageDTO mMessageNumDTO);

        /**
         * 获取未读消息数量
         */
        void requestUnReadNum();

        /**
         * 阅读消息
         *
         * @param messageId
         */
        void requestReadMessage(String messageId);

        /**
         * 阅读所有消息
         */
        void requestReadAllMessage();

        /**
         * 删除消息
         *
         * @param messageId
         */
        void requestReadDel(String messageId, int position);
    }
}
