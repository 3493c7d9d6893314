/*
 * Pairs the group chat screen with its logic: the view asks the presenter to page history, load
 * and save drafts, send images, play voice and query the server, and the presenter answers through
 * the View callbacks. The view is attached through BasePresenter<View>, and each request that
 * produces a result reports it through the matching View method. For example, getConversationList
 * ends in onSucceed, getReport in getReportSuccess and saveTextMessageDraft in saveSuccess.
 */
package com.obtebex.purchasestore.chat.groupchat;

import android.net.Uri;

import com.brarerix.api_base.listener.OnSendSuccessListener;
import com.brarerix.api_base.model.CustomContent;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.chat.alonechat.request.DeleteGroupMessageDTO;
import com.obtebex.purchasestore.chat.alonechat.result.ChatListDataResult;
import com.obtebex.purchasestore.chat.model.request.group.ChatMode;
import com.obtebex.purchasestore.chat.model.request.group.SendSmsReminderDTO;
import com.obtebex.purchasestore.chat.model.result.GroupInfo;
import com.obtebex.purchasestore.chat.model.result.GroupMemberInfo;
import com.obtebex.purchasestore.home.fragment.message.model.request.ChatListDataRequest;
import com.obtebex.purchasestore.home.fragment.message.model.request.PrivateChat;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组聊天契约
 *
 */
public class GroupChatContract {
    /**
     * Callbacks the presenter invokes with results; the implementation must also supply the
     * BaseView members the presenter reads, such as the network tag that scopes HTTP requests and
     * the context used to start activities.
     */
    interface View extends BaseView {
        /**
         * Receives the fetched history converted to PrivateChat entries, sorted oldest first, each
         * flagged whether to show its time; the list is empty when the fetch returned nothing.
         */
        void onSucceed(List<PrivateChat> modes);

        /**
         * Receives a flag and the attachment menu entries; the presenter always passes false here,
         * and the list is null until a menu has been built.
         */
        void selectClassifySucceed(boolean selectClassify, List<ChatMode> modes);

        /**
         * Receives the saved draft text for the conversation, exactly as the SDK returned it.
         */
        void setDraftMsg(String draftMsg);

        void queryUserInfoByIdSuccess(List<ChatListDataResult> userInfo);
        /** 获取组详情信息成功 */
        void getGroupInfoSuccess(GroupInfo groupInfo);
        /** 获取组详情信息失败 */
        void getGroupInfoFailure(HttpFailure failure);
        /** 获取组成员信息成功 */
        void getGroupMemberInfoSuccess(List<GroupMemberInfo> list);
        /** 获取投诉方式*/
        void getReportSuccess(Boolean result);
        /** 发送短信提醒结果*/
        void getSendSmsReminderSuccess(Boolean result);
        /** 保存文本草稿 */
        void saveSuccess(boolean success);
        /** 获取消息之后的消息 */
        void getAfterMessagesBySentTimeSuccess(boolean isRefresh, List<PrivateChat> list);
        /** 发送定位信息成功 */
        void sendLocationSucceed(Message message, String poiName,  boolean doRefresh);
        /** 删除消息成功 */
        void deleteGroupMessageSuccess();
    }
    /**
     * Presenter side of the contract; most calls return at once and deliver their results later on
     * the View.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 点击选择分类
         */
        void clickSelectClassify(boolean selectClassify);
        /**
         * 获取聊天记录
         */
        void getConversationList(SmartRefreshLayout smartRefreshLayout, String targetId, int lastMessageId, int size);

        void queryUserInfo(String userId);

        void queryUserInfoById(List<ChatListDataRequest> userId);
        /** 设置已读回执 */
        void sendReadReceiptResponse(String targetId, List<Message> messages);

        /**
         * Loads the draft stored for this conversation type and target id, answered through
         * setDraftMsg.
         */
        void getDraftMsg(Conversation.ConversationType room, String targetId);
        /** 发送图片信息 */
        void sendImg(CustomContent customContent, String tid, Uri oriUri, Uri uri, boolean isFull, OnSendSuccessListener onSendSuccessListener);

        /** 发送定位信息 */
        void sendLocation(CustomContent customContent, String tid, double lat, double lng, String poi, Uri mImagePath, String poiName, boolean isCanRefresh);

        /**
         * 语音消息的点击播放与暂停时可播放属性动画
         *
         * @param isSent    是发送消息还是接收消息
         * @param ivPause   消息中的播放动画
         * @param itemView  消息view
         * @param audioPath 语音消息路径
         *
         */
        android.view.View playVoice(boolean isSent, android.view.View ivPause, android.view.View itemView, String audioPath);

        /**
         * Opens the full-screen image viewer on this single image.
         */
        void checkBigImg(String url);

        /**
         * Opens the image viewer on the whole list, starting at the entry equal to url when there
         * is one.
         */
        void checkBigImg(ArrayList<String> mImgList, String url);

        /**
         * Stores text as the conversation's draft, answered through saveSuccess with true or
         * false.
         */
        void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String text);
        /** 打开定位 */
        void openLocation(String poiName, String cityName, double lat, double lng,  String tit);

        void sendVideoCall(String targetId);
        /** 语音通话 */
        void sendVoiceCall(String targetId, CustomContent customContent);
        /** 获取组详情信息 */
        void getGroupInfo(String groupId);
        /** 获取组成员信息 */
        void getGroupMemberInfo(String targetId);
        /** 获取投诉方式*/
        void getReport();
        /** 发送短信提醒*/
        void getSendSmsReminder(SendSmsReminderDTO sendSmsReminderDTO);
        /** 获取消息之后的消息 */
        void getAfterMessagesBySentTime(boolean isRefresh, String targetId, long sentTime, int count);
        /** 删除消息 */
        void deleteGroupMessage(DeleteGroupMessageDTO deleteGroupMessageDTO);
    }

}
