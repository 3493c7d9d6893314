/*
 * Wraps RongIMClient conversation and message calls in static helpers that turn the SDK's async
 * callbacks into this app's small listener interfaces. Each helper sends one request to the client
 * singleton and, on success, passes a result to the caller's listener. Some helpers chain a second
 * request: clearing unread status and then removing the conversation, or syncing read status up to
 * a timestamp. The class holds no state, and results arrive later on the callback rather than on
 * return.
 */
package com.obtebex.purchasestore.home.base;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.obtebex.purchasestore.home.base.listener.OnClearMessagesUnreadListener;
import com.obtebex.purchasestore.home.base.listener.OnDelConversationListener;
import com.obtebex.purchasestore.home.base.listener.OnDelMessageListener;
import com.obtebex.purchasestore.home.base.listener.OnDisturbListener;
import com.obtebex.purchasestore.home.base.listener.OnTopListener;
import com.obtebex.purchasestore.home.fragment.message.callBack.OnBooleanListener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class PushUtils {

    /**
     * 设置消息通知状态
     *
     * @param conversationType
     * @param targetId
     * @param status
     * @param onDisturbListener
     */
    public static void setNoDisturb(Conversation.ConversationType conversationType, String targetId,
                                    Conversation.ConversationNotificationStatus status, OnDisturbListener onDisturbListener) {
        // The incoming status is mapped, not forwarded. A value of 0 becomes NOTIFY and any other
        // value becomes DO_NOT_DISTURB, and the client is asked to apply that mapped status.
        Conversation.ConversationNotificationStatus currentStatus = status.getValue() == 0 ? Conversation.ConversationNotificationStatus.NOTIFY :
                Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        RongIMClient.getInstance().setConversationNotificationStatus(conversationType, targetId, currentStatus,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        // The listener gets the status that the client reports back, not the one
                        // computed above.
                        onDisturbListener.onSuccess(conversationNotificationStatus);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
    }

    /**
     * 置顶或取消置顶
     */
    public static void setTopOrCancelTop(String netTag, Conversation.ConversationType conversationType, String sendId, boolean isTop, OnTopListener topListener) {
        // The conversation is first pinned or unpinned locally. Only a true result moves on to
        // setServerTopOrCancelTop; a false result or an error reports false to the listener at
        // once.
        RongIMClient.getInstance().setConversationToTop(conversationType, sendId, isTop, new RongIMClient.ResultCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean success) {
                if (success) {
                    setServerTopOrCancelTop(netTag, conversationType, sendId, isTop, topListener);
                } else {
                    topListener.onSuccess(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                topListener.onSuccess(false);
            }
        });
    }

    private static void setServerTopOrCancelTop(String netTag, Conversation.ConversationType conversationType, String sendId,
                                                boolean isTop, OnTopListener listener) {
    }

    /**
     * 本地单聊会话设置为已读
     *
     * @param conversationType
     * @param sendId
     */
    public static void clearMessagesUnreadStatus(Conversation.ConversationType conversationType, String sendId, OnDelConversationListener delConversationListener) {
        // Clearing works in two steps: unread status is cleared first, and the conversation is
        // removed only when that returns true. The listener then hears the removal result, and a
        // false result stops the chain before removal. This overload and the next differ only in
        // listener type, so a bare null listener argument will not compile without a cast.
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, sendId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                if (success) {
                    //去删除会话
                    removeConversation(conversationType, sendId, delConversationListener);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 本地单聊会话设置为已读
     *
     * @param conversationType
     * @param sendId
     */
    public static void clearMessagesUnreadStatus(Conversation.ConversationType conversationType, String sendId,
                                                 OnClearMessagesUnreadListener clearMessagesUnreadListener) {
        // The SDK's success flag, true or false, is handed straight to the listener.
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, sendId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                clearMessagesUnreadListener.onSuccess(success);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 本地单聊会话设置为已读
     *
     * @param conversationType
     * @param sendId
     */
    public static void clearMessagesUnreadStatus(Conversation.ConversationType conversationType, String sendId, long timestamp,
                                                 OnClearMessagesUnreadListener clearMessagesUnreadListener) {
        // Unread status is cleared, and when a non-zero timestamp is given, the read position is
        // also synced to that time; a timestamp of 0 skips the sync.
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, sendId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                if (timestamp != 0) {
                    // The sync is started and not awaited. The listener below is called right away
                    // whatever the sync later reports, and the sync result only reaches the log.
                    syncConversationReadStatus(conversationType, sendId, timestamp);
                }
                clearMessagesUnreadListener.onSuccess(success);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Errors are only logged, with their code and message.
                LogUtils.e("clearMessagesUnreadStatus", errorCode.code + "---" + errorCode.getMessage());
            }
        });
    }

    /**
     * 同步会话阅读状态
     *
     * @param type
     * @param targetId
     * @param timestamp
     */
    public static void syncConversationReadStatus(Conversation.ConversationType type, String targetId, long timestamp) {
        LogUtils.e("syncConversationReadStatus", "syncConversationReadStatus");
        // Both outcomes go only to the log, and callers get no callback.
        RongIMClient.getInstance().syncConversationReadStatus(type, targetId, timestamp,
                new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtils.e("syncConversationReadStatus", "onSuccess");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogUtils.e("syncConversationReadStatus", "onError----" + errorCode.code + "---" + errorCode.getMessage());
                    }
                });
    }

    /**
     * 清楚本地和远程历史记录
     */
    public static void cleanHistoryMessage(Conversation.ConversationType conversationType, String id, long start) {
        // Local and remote history deletion run as two independent requests started back to back.
        // Neither waits for the other, so one can succeed while the other fails, and both outcomes
        // are only logged with the target id.
        RongIMClient.getInstance().cleanHistoryMessages(conversationType, id, start, true, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LogUtils.d("TAG", "------------>删除本地历史消息onSuccess---" + id);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                LogUtils.d("TAG", "------------>删除本地历史消息onError" + e.getMessage());
            }
        });
        // The same start value bounds both requests, so local and remote deletion cover the same
        // time range.
        RongIMClient.getInstance().cleanRemoteHistoryMessages(conversationType, id, start, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LogUtils.d("TAG", "------------>删除远程历史消息onSuccess---" + id);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                LogUtils.d("TAG", "------------>删除远程历史消息onError" + e.getMessage());
            }
        });
    }

    public static void removeConversation(Conversation.ConversationType conversationType, String targetId, OnDelConversationListener delConversationListener) {
        // The client's removal flag goes to the listener unchanged. This method is also the second
        // step of the first unread-clearing overload above.
        RongIMClient.getInstance().removeConversation(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean success) {
                delConversationListener.onSuccess(success);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 获取消息时的id为int定位
     *
     * @param id
     * @param listener
     */
    public static void delMessage(int id, OnDelMessageListener listener) {
        // deleteMessages takes an array of message ids, so the single id is wrapped in a
        // one-element array.
        int[] ints = {id};
        RongIMClient.getInstance().deleteMessages(ints, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                // Only true calls the listener; false and errors both show the same short toast
                // instead.
                if (success) {
                    listener.onSuccess();
                } else {
                    ToastUtils.showShort("删除消息失败");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.showShort("删除消息失败");
            }
        });
    }

    /**
     * 清空聊天记录
     *
     * @param conversationType
     * @param targetId
     * @param onBooleanListener
     */
    public static void clearChatRecord(Conversation.ConversationType conversationType, String targetId, OnBooleanListener onBooleanListener) {
        // The given conversation's messages are deleted by type and target id. The listener is
        // called, with true, only when the client reports true, so a false result produces no
        // callback.
        RongIMClient.getInstance().deleteMessages(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    onBooleanListener.onSuccess(true);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

}
