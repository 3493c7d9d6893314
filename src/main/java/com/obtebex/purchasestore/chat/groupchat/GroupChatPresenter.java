/*
 * Loads a group conversation's history from RongIMClient, turns each Message into a PrivateChat
 * whose type code comes from ChatConstant, marks which entries show a time label, and hands the
 * sorted list to the view. The same presenter also sends read receipts, loads and saves text
 * drafts, passes images to SendMsgUtils, starts voice playback animations, opens the image viewer,
 * and makes two HTTP calls whose Boolean results go back to the view. All results return through
 * mView callbacks; the only state kept between calls is the attachment menu list built by
 * clickSelectClassify.
 */
package com.obtebex.purchasestore.chat.groupchat;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.listener.OnSendSuccessListener;
import com.brarerix.api_base.model.CustomContent;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.photo.PhotoActivity;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.SendMsgUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.alonechat.request.DeleteGroupMessageDTO;
import com.obtebex.purchasestore.chat.constant.ChatConstant;
import com.obtebex.purchasestore.chat.model.request.group.ChatMode;
import com.obtebex.purchasestore.chat.model.request.group.SendSmsReminderDTO;
import com.obtebex.purchasestore.home.fragment.message.model.request.ChatListDataRequest;
import com.obtebex.purchasestore.home.fragment.message.model.request.PrivateChat;
import com.obtebex.purchasestore.home.fragment.message.model.request.PrivateChatContent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.Message.MessageDirection;
import io.rong.imlib.model.Message.SentStatus;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 群组聊天逻辑处理
 *
 */
public class GroupChatPresenter extends BasePresenterImpl<GroupChatContract.View> implements GroupChatContract.Presenter {

    private String TAG = "GroupChatPresenter";

    /**
     * Attachment menu entries; built only by clickSelectClassify(true) and kept, so a later false
     * call hands the same list (or null, if none was built) to the view.
     */
    private List<ChatMode> integerList;

    @Override
    public void clickSelectClassify(boolean selectClassify) {
        // Only true rebuilds the list; with false the previous list is reused, and the view is
        // always told false whichever value came in.
        if (selectClassify) {
            integerList = new ArrayList<>();
            // Insertion order is menu order: photo, shoot, file, then SMS reminder, each with its
            // icon resource.
            integerList.add(new ChatMode(R.mipmap.app_ic_chat_photo_no, "照片"));
            integerList.add(new ChatMode(R.mipmap.app_ic_chat_photograph, "拍摄"));
            integerList.add(new ChatMode(R.mipmap.app_ic_chat_file, "文件"));
            integerList.add(new ChatMode(R.mipmap.app_ic_chat_sms, "短信提醒"));
        }
        mView.selectClassifySucceed(false, integerList);
    }
    @Override
    public void getReport() {
        // GET request scoped to the view's network tag and parsed as Response<Boolean>; failure
        // reports false, so the view gets exactly one getReportSuccess call per request.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {}.getType(), (request, response) -> {
            mView.getReportSuccess(response.getData());
        }).onFailure(failure -> {
            mView.getReportSuccess(false);
        }).url("https://api.shop-backend.example/api-business/api/imRoom/showComplaint").get();
    }

    @Override
    public void getSendSmsReminder(SendSmsReminderDTO sendSmsReminderDTO) {
        // Same pattern as getReport, but a POST with the DTO as body; success forwards the
        // server's Boolean and failure reports false.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {}.getType(), (request, response) -> {
            mView.getSendSmsReminderSuccess(response.getData());
        }).onFailure(failure -> {
            mView.getSendSmsReminderSuccess(false);
        }).url("https://api.shop-backend.example/api-business/api/imRecord/sendSMSReminder").post(sendSmsReminderDTO);
    }

    @Override
    public void getConversationList(SmartRefreshLayout smartRefreshLayout, String targetId, int lastMessageId, int size) {
        // Fetches up to size group messages relative to lastMessageId for this target; results
        // arrive in the callback, not as a return value.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, targetId, lastMessageId, size, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // Read receipts go out for the whole raw batch before conversion; an empty batch
                // is ignored inside sendReadReceiptResponse.
                sendReadReceiptResponse(targetId, messages);
                // Stops the pull-to-refresh animation if it is running; the error path does the
                // same so the spinner never stays on.
                if (smartRefreshLayout.isRefreshing()) smartRefreshLayout.finishRefresh();
                List<PrivateChat> privateChatList = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(messages)) {
                    Message msg;
                    PrivateChat privateChat;
                    // Zero means no time label has been placed yet, so the first converted entry
                    // always shows its time.
                    long receivedTime = 0L;
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        msg = messages.get(i);
                        // 逆序转化，时间每5分钟只显示一次
                        privateChat = getPrivateChat(msg);
                        if (receivedTime == 0) {
                            privateChat.setShowTimeText(true);
                            receivedTime = privateChat.getReceivedTime();
                        } else {
                            // 比较时间差，小于5分钟则取消时间显示
                            if (privateChat.getReceivedTime() - receivedTime < 300000L) {
                                privateChat.setShowTimeText(false);
                            }
                            // 超过5分钟再显示
                            else {
                                receivedTime = privateChat.getReceivedTime();
                                privateChat.setShowTimeText(true);
                            }
                        }
                        privateChatList.add(privateChat);
                    }
                }
                // Sorts by received time, oldest first. Equal times compare as 0, so they keep
                // their list order.
                Collections.sort(privateChatList, (o1, o2) -> {
                    Date date1 = new Date(o1.getReceivedTime());
                    Date date2 = new Date(o2.getReceivedTime());
                    return date1.compareTo(date2);
                });
                // The view is called even when no messages came back, so it receives an empty list
                // and can clear or keep its content.
                mView.onSucceed(privateChatList);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On error the view gets no callback; only the refresh animation is stopped.
                if (smartRefreshLayout.isRefreshing()) smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void queryUserInfo(String userId) {

    }

    @Override
    public void queryUserInfoById(List<ChatListDataRequest> userId) {

    }

    @Override
    public void sendReadReceiptResponse(String targetId, List<Message> messages) {
        // Null or empty input returns without a network call.
        if (CollectionUtils.isEmpty(messages)) return;
        // Reports these group messages as read to the SDK; both outcomes are left unhandled, so
        // the view never hears about it.
        RongIMClient.getInstance().sendReadReceiptResponse(Conversation.ConversationType.GROUP, targetId, messages, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public void getDraftMsg(Conversation.ConversationType type, String targetId) {
        // A successful lookup forwards the draft string to the view; on error the view is not
        // called, so it keeps whatever text it had.
        RongIMClient.getInstance().getTextMessageDraft(type, targetId, new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                mView.setDraftMsg(s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public void sendImg(CustomContent customContent, String tid, Uri oriUri, Uri uri, boolean isFull, OnSendSuccessListener onSendSuccessListener) {
        // Sets the conversation-list summary text before the send so the stored message carries
        // it; SendMsgUtils receives both the original and the prepared image Uri and reports
        // through the listener.
        customContent.setMsgContent("[图片]");
        SendMsgUtils.sendImgMsg(tid, Conversation.ConversationType.GROUP, customContent, oriUri, uri, onSendSuccessListener);
    }

    @Override
    public void sendLocation(CustomContent customContent, String tid, double lat, double lng, String poi, Uri mImagePath, String poiName, boolean isCanRefresh) {
        customContent.setMsgContent("[位置]");
    }

    @Override
    public void openLocation(String poiName, String cityName, double lat, double lng, String tit) {

    }

    @Override
    public void sendVideoCall(String targetId) {

    }

    @Override
    public void sendVoiceCall(String targetId, CustomContent customContent) {

    }

    @Override
    public void getGroupInfo(String groupId) {

    }

    @Override
    public void getGroupMemberInfo(String targetId) {

    }

    @Override
    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String text) {
        // Success forwards the SDK's Boolean result and error reports false, so saveSuccess is
        // called once per save.
        RongIMClient.getInstance().saveTextMessageDraft(type, targetId, text, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                mView.saveSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                mView.saveSuccess(false);
            }
        });
    }

    @Override
    public void getAfterMessagesBySentTime(boolean isRefresh, String targetId, long sentTime, int count) {

    }

    @Override
    public void deleteGroupMessage(DeleteGroupMessageDTO deleteGroupMessageDTO) {

    }

    private void sendReadReceiptRequest(Message message) {
        // Read receipt requests are sent only for group messages; any other conversation type is
        // ignored, and both results are discarded.
        if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            RongIMClient.getInstance().sendReadReceiptRequest(message, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }
    @Override
    public View playVoice(boolean isSent, View ivPause, View itemView, String audioPath) {
        View ivPlayAudio;
        if (isSent) {
            // ivPause may be null; when present, it is reset to the still third-frame icon of its
            // direction before the new playback starts.
            if (ivPause != null)
                ivPause.setBackgroundResource(R.mipmap.ic_voice_send_play3);
            ivPlayAudio = itemView.findViewById(R.id.oa_item_chat_voice_send_durationIcon);
            SendMsgUtils.playVoice(ivPlayAudio, R.drawable.animation_send_play_anim, audioPath, R.mipmap.ic_voice_send_play3);
        } else {
            if (ivPause != null)
                ivPause.setBackgroundResource(R.mipmap.ic_voice_receive_play3);
            ivPlayAudio = itemView.findViewById(R.id.oa_item_chat_group_voice_receive_durationIcon);
            SendMsgUtils.playVoice(ivPlayAudio, R.drawable.animation_receive_play_anim, audioPath, R.mipmap.ic_voice_receive_play3);
        }
        return ivPlayAudio;
    }

    @Override
    public void checkBigImg(String url) {
        // Wraps the single url in a one-entry list under the "image_list" extra and sets no
        // position.
        Intent intent = new Intent(mView.getContext(), PhotoActivity.class);
        ArrayList<String> mImgList = new ArrayList<>();
        mImgList.add(url);
        intent.putExtra("image_list", mImgList);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void checkBigImg(ArrayList<String> mImgList, String url) {
        Intent intent = new Intent(mView.getContext(), PhotoActivity.class);
        // A non-empty list is passed as is with the index of the first entry equal to url: for the
        // list a, b, c and url b the position is 1. If url is not found, position stays null and
        // that null is what is stored.
        if (CollectionUtils.isNotEmpty(mImgList)) {
            Integer position = null;
            for (int i = 0; i < mImgList.size(); i++)
                if (TextUtils.equals(mImgList.get(i), url)) {
                    position = i;
                    break;
                }
            intent.putExtra("position", position);
        } else {
            // A null or empty list is replaced by a one-entry list holding url, with no position
            // extra.
            mImgList = new ArrayList<>();
            mImgList.add(url);
        }
        intent.putExtra("image_list", mImgList);
        mView.getContext().startActivity(intent);
    }

    /**
     * Switches on the object name to pick a ChatConstant display code and copy kind-specific
     * fields into PrivateChatContent, then fills the fields shared by all kinds; an object name
     * that matches no case leaves the display type unset but still gets the shared fields. The
     * object name must not be null, since a String switch throws NullPointerException on null.
     */
    public PrivateChat getPrivateChat(Message message) {
        PrivateChat privateChat = new PrivateChat();
        PrivateChatContent content = new PrivateChatContent();
        // Direction and sent status are compared as their int values throughout the switch.
        int type = message.getMessageDirection().getValue();
        int sentStatus = message.getSentStatus().getValue();
        String objectName = message.getObjectName();
        switch (objectName) {
            case ChatConstant.TEXT_TYPE:
                // The cast relies on the object name matching the content class, which holds for
                // TextMessage content.
                TextMessage textMessage = (TextMessage) message.getContent();
                // Pattern used by most cases: sent and FAILED gives the failed code, sent
                // otherwise gives the sent code, and received gives the receive code; an outgoing
                // failed text becomes 11.
                if (type == MessageDirection.SEND.getValue()) {
                    if (sentStatus == SentStatus.FAILED.getValue())
                        privateChat.setMsgType(ChatConstant.TEXT_SEND_FAILED);
                    else
                        privateChat.setMsgType(ChatConstant.TEXT_SEND_TYPE);
                } else {
                    privateChat.setMsgType(ChatConstant.TEXT_RECEIVE_TYPE);
                }
                // Any mention info, even an empty one, marks the entry as containing an @ and
                // keeps the info for display.
                MentionedInfo mentionedInfo = textMessage.getMentionedInfo();
                if (mentionedInfo != null) {
                    privateChat.setAt(true);
                    privateChat.setMentionedInfo(mentionedInfo);
                } else
                    privateChat.setAt(false);
                content.setExtra(textMessage.getExtra());
                content.setContent(textMessage.getContent());
                break;
            case ChatConstant.VOICE_TYPE:
                VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                if (type == MessageDirection.SEND.getValue()) {
                    if (sentStatus == SentStatus.FAILED.getValue())
                        privateChat.setMsgType(ChatConstant.VOICE_MSG_SEND_FAILED);
                    else
                        privateChat.setMsgType(ChatConstant.VOICE_MSG_SEND_TYPE);
                } else {
                    privateChat.setMsgType(ChatConstant.VOICE_MSG_RECEIVE_TYPE);
                }
                // Keeps the audio Uri and duration so the view can play the clip and show its
                // length.
                content.setmUri(voiceMessage.getUri());
                content.setmDuration(voiceMessage.getDuration());
                content.setExtra(voiceMessage.getExtra());
                break;
            case ChatConstant.IMG_TEXT_TYPE:
                if (type == MessageDirection.SEND.getValue()) {
                    if (sentStatus == SentStatus.FAILED.getValue())
                        privateChat.setMsgType(ChatConstant.IMG_TEXT_SEND_FAILED);
                    else
                        privateChat.setMsgType(ChatConstant.IMG_TEXT_SEND_TYPE);
                } else {
                    privateChat.setMsgType(ChatConstant.IMG_TEXT_RECEIVE_TYPE);
                }
                // Copies the rich message's text, image url, title and link target.
                RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
                content.setExtra(richContentMessage.getExtra());
                content.setContent(richContentMessage.getContent());
                content.setImageUrl(richContentMessage.getImgUrl());
                content.setTitle(richContentMessage.getTitle());
                content.setUrl(richContentMessage.getUrl());
                break;
            case ChatConstant.IMG_TYPE:
                ImageMessage imageMessage = (ImageMessage) message.getContent();
                if (type == MessageDirection.SEND.getValue()) {
                    if (sentStatus == SentStatus.FAILED.getValue())
                        privateChat.setMsgType(ChatConstant.IMG_SEND_FAILED);
                    else
                        privateChat.setMsgType(ChatConstant.IMG_SEND_TYPE);
                    // Only sent images keep a local Uri; both directions keep the remote media
                    // url.
                    content.setmLocalPath(imageMessage.getLocalUri());
                } else {
                    privateChat.setMsgType(ChatConstant.IMG_RECEIVE_TYPE);
                }
                content.setmMediaUrl(imageMessage.getMediaUrl());
                content.setExtra(imageMessage.getExtra());
                // Images are the only kind whose raw sent status is copied onto the entry.
                privateChat.setSentStatus(sentStatus);
                break;
            case ChatConstant.LOCATION_TYPE:
                if (type == MessageDirection.SEND.getValue()) {
                    if (sentStatus == SentStatus.FAILED.getValue())
                        privateChat.setMsgType(ChatConstant.LOCATION_SEND_FAILED);
                    else
                        privateChat.setMsgType(ChatConstant.LOCATION_SEND_TYPE);
                } else {
                    // An incoming location maps to LOCATION_CALL_RECEIVE_TYPE, code 10.
                    privateChat.setMsgType(ChatConstant.LOCATION_CALL_RECEIVE_TYPE);
                }
                LocationMessage locationMessage = (LocationMessage) message.getContent();
                content.setExtra(locationMessage.getExtra());
                content.setmPoi(locationMessage.getPoi());
                content.setmLat(locationMessage.getLat());
                content.setmLng(locationMessage.getLng());
                content.setmImgUri(locationMessage.getImgUri());
                break;
            case ChatConstant.INFO_NTF:
                InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) message.getContent();
                // Notifications get one code whatever their direction or sent status.
                privateChat.setMsgType(ChatConstant.INFO_NTF_TYPE);
                content.setExtra(informationNotificationMessage.getExtra());
                break;
            case ChatConstant.RECALL_TYPE:
                // Recalls have no failure variant; the extra field holds the sender's user id
                // instead of the message extra.
                privateChat.setMsgType(type == MessageDirection.SEND.getValue() ? ChatConstant.MESSAGE_RECALL_SEND_TYPE : ChatConstant.MESSAGE_RECALL_RECEIVE_TYPE);
                content.setExtra(message.getSenderUserId());
                break;
            case ChatConstant.FILE_TYPE:
                FileMessage fileMessage = (FileMessage) message.getContent();
                String name = fileMessage.getName();
                // The suffix is looked up again in the check, so any change to getSuffixName
                // affects both uses.
                boolean isVideo = false;
                // A file counts as video when its suffix is non-empty and matches a whole entry of
                // this comma-separated text.
                if (!TextUtils.isEmpty(SelectFile.getSuffixName(name)))
                    isVideo = ",mp4,mpeg4,webm,ogg,swf,flv,arm,amr,".contains("," + SelectFile.getSuffixName(name) + ",");
                // The four branches cover every combination of failure and video: for example an
                // outgoing video that failed becomes 25 and a successful non-video becomes 21.
                if (type == MessageDirection.SEND.getValue()) {
                    if (sentStatus != SentStatus.FAILED.getValue() && !isVideo) {
                        privateChat.setMsgType(ChatConstant.FILE_SEND_TYPE);
                    } else if (sentStatus != SentStatus.FAILED.getValue() && isVideo) {
                        privateChat.setMsgType(ChatConstant.FILE_SEND_VIDEO);
                    } else if (sentStatus == SentStatus.FAILED.getValue() && !isVideo) {
                        privateChat.setMsgType(ChatConstant.FILE_SEND_FAILED);
                    } else if (sentStatus == SentStatus.FAILED.getValue() && isVideo) {
                        privateChat.setMsgType(ChatConstant.FILE_FAILED_VIDEO);
                    }

                } else {
                    if (isVideo) {
                        privateChat.setMsgType(ChatConstant.FILE_RECEIVE_VIDEO);
                    } else {
                        privateChat.setMsgType(ChatConstant.FILE_RECEIVE_TYPE);
                    }
                }
                content.setSize(fileMessage.getSize());
                content.setExtra(fileMessage.getExtra());
                // The file name becomes the content text.
                content.setContent(name);
                content.setmMediaUrl(fileMessage.getMediaUrl());
                content.setmLocalPath(fileMessage.getLocalPath());
                break;
            case ChatConstant.GOOD_DETAIL_TYPE:
                if (type == MessageDirection.SEND.getValue()) {
                    if (sentStatus == SentStatus.FAILED.getValue())
                        privateChat.setMsgType(ChatConstant.GOOD_DETAIL_SEND_FAILED);
                    else
                        privateChat.setMsgType(ChatConstant.GOOD_DETAIL_SEND_TYPE);
                } else {
                    privateChat.setMsgType(ChatConstant.GOOD_DETAIL_RECEIVE_TYPE);
                }
                MessageContent messageContent = message.getContent();
                content.setExtra(messageContent.getExtra());
                // Goods detail messages keep the whole content object, because the fields they
                // carry are not copied individually here.
                content.setCacheOjb(messageContent);
                break;
            case ChatConstant.BIG_NEED_TYPE:
                if (type == MessageDirection.SEND.getValue()) {
                    if (sentStatus == SentStatus.FAILED.getValue())
                        privateChat.setMsgType(ChatConstant.BIG_NEED_SEND_FAILED);
                    else
                        privateChat.setMsgType(ChatConstant.BIG_NEED_SEND_TYPE);
                } else {
                    privateChat.setMsgType(ChatConstant.BIG_NEED_RECEIVE_TYPE);
                }
                MessageContent magContent = message.getContent();
                content.setExtra(magContent.getExtra());
                // Same handling as goods detail: the extra and the full content object are kept.
                content.setCacheOjb(magContent);
                break;
        }
        // Shared fields are filled for every message, including ones whose object name matched no
        // case.
        privateChat.setUId(message.getUId());
        privateChat.setMessageId(message.getMessageId());
        // The sent time is stored as the received time; this is the value the time-label grouping
        // and the sort in getConversationList compare.
        privateChat.setReceivedTime(message.getSentTime());
        privateChat.setContent(content);
        io.rong.imlib.model.ReadReceiptInfo readReceiptInfo = message.getReadReceiptInfo();
        // Only sent messages with receipt info and a responder map get a read list, taken as the
        // key set of that map; other entries leave it unset.
        if (type == MessageDirection.SEND.getValue())
            if (readReceiptInfo != null && readReceiptInfo.getRespondUserIdList() != null)
                privateChat.setReadUserIdList(readReceiptInfo.getRespondUserIdList().keySet());
        return privateChat;
    }

}
