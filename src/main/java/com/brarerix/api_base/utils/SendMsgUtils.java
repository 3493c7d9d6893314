/*
 * Builds Rong IM messages from a CustomContent and sends them, and also sizes and animates a
 * voice-note bar. Most public send methods serialize the CustomContent with Gson into the
 * message's extra field; one text overload puts it into the text body instead. Each wraps the
 * result in a Message and hands it to one of four private senders, and the text, mention, custom
 * and rich messages all share the private sendTextMsg. On success the image, voice and text
 * senders notify the caller's listener and then request read receipts, but only for group
 * conversations. upLoadFile is separate: it posts only the local attachments through HttpClient
 * and merges the server's result with the files that were already remote.
 */
package com.brarerix.api_base.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.hutool.core.collection.CollectionUtil;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.bean.BigNeedIMessageContent;
import com.brarerix.api_base.bean.GoodDetailMessageContent;
import com.brarerix.api_base.listener.OnSendSuccessListener;
import com.brarerix.api_base.listener.OnVoiceListener;
import com.brarerix.api_base.listener.UpLoadFileListener;
import com.brarerix.api_base.manager.MediaManager;
import com.brarerix.api_base.model.AttachmentFileModel;
import com.brarerix.api_base.model.CollectParams;
import com.brarerix.api_base.model.CustomContent;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.select_file.SelectFile;
import com.google.gson.reflect.TypeToken;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; apart from TAG every member is a static method, so callers never create
 * an instance.
 */
public class SendMsgUtils {

    private static final String TAG = "SendMsgUtils";

    /**
     * 文件上传
     *
     * @param context
     * @param requestUrl
     * @param fileList
     */
    public static void upLoadFile(Context context, String requestUrl, List<AttachmentFileModel> fileList, String url, UpLoadFileListener listener) {
        // Files whose isLocal flag is true go to uploadFiles. Anything else, including a null
        // flag, counts as already on the server and is kept aside in existFiles.
        List<AttachmentFileModel> uploadFiles = new ArrayList<>();
        List<AttachmentFileModel> existFiles = new ArrayList<>();
        fileList.forEach(file -> {
            if (file.isLocal() != null && file.isLocal()) {
                // Clears the flag on the caller's own model object before upload, so the same
                // object no longer reads as local afterwards.
                file.setLocal(null);
                uploadFiles.add(file);
            } else {
                existFiles.add(file);
            }
        });
        // With nothing local no request is made, and the listener receives the original list
        // unchanged and in its original order.
        if (CollectionUtil.isEmpty(uploadFiles)) {
            listener.onSuccess(fileList);
            return;
        }

        // 文件上传
        HttpClient.request(requestUrl, new TypeToken<Response<List<AttachmentFileModel>>>() {
                }.getType(),
                (request, response) -> {
                    // The server returns models for the uploaded files. The result lists uploaded
                    // files first and existing ones after, so the caller's interleaving is not
                    // kept: for example [remote A, local B] comes back as [B from the server, A].
                    List<AttachmentFileModel> data = response.getData();
                    // When no remote files were passed, the server's list is forwarded as it is,
                    // even if it is empty or null.
                    if (CollectionUtil.isEmpty(existFiles)) {
                        listener.onSuccess(data);
                    } else {
                        if (CollectionUtil.isEmpty(data)) {
                            // A null or empty server list is replaced with a fresh list so the
                            // existing files can still be appended.
                            data = new ArrayList<>();
                        }
                        data.addAll(existFiles);
                        listener.onSuccess(data);
                    }
                })
                .url(url)
                .showProgress(context)
                .uploadAttachments(uploadFiles);
    }

    /**
     * 发送文件
     *
     * @param content
     * @param targetId
     * @param conversationType
     * @param filePath
     * @param size
     * @param fileName
     */
    public static void sendFile(CustomContent content, String targetId, Conversation.ConversationType conversationType, String filePath, Long size, String fileName, OnSendSuccessListener listener) {
        // The suffix of the display name, not of filePath, decides the conversation-list label and
        // is also stored as the file type.
        String fileType = SelectFile.getSuffixName(fileName);
        String msgContent;
        // The suffix must match a whole entry of the comma-joined list.
        if (!TextUtils.isEmpty(fileType) && ",mp4,mpeg4,webm,ogg,swf,flv,arm,amr,".contains("," + fileType + ",")) {
            // For example, a suffix of mp4 is searched as ,mp4, and matches. A suffix of mp is
            // searched as ,mp, and does not, so that file gets the file label followed by its
            // name.
            msgContent = "[视频]";
        } else {
            msgContent = "[文件] " + fileName;
        }
        // Set before serialization, so the label is part of the extra JSON and is also passed as
        // the push content below.
        content.setMsgContent(msgContent);
        String extra = GsonUtils.getGson().toJson(content);
        // The same parsed Uri serves both as the file source given to obtain and as the file URL
        // of the message.
        Uri uri = Uri.parse(filePath);
        FileMessage fileMessage = FileMessage.obtain(uri);
        fileMessage.setFileUrl(uri);
        fileMessage.setSize(size);
        fileMessage.setExtra(extra);
        fileMessage.setName(fileName);
        fileMessage.setType(fileType);
        sendMediaMessage(Message.obtain(targetId, conversationType, fileMessage), msgContent, listener);
    }

    private static void sendMediaMessage(Message message, String msgContent, OnSendSuccessListener listener) {
        // Push content is msgContent and push data is an empty string. The attach, progress and
        // cancel callbacks do nothing, and unlike the image, voice and text senders this one
        // requests no read receipt on success.
        RongIMClient.getInstance().sendMediaMessage(message, msgContent, "", new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                LogUtils.d("融云", "发送文件成功, 消息体---->" + GsonUtils.toString(message));
                listener.onSuccess(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Each failure shows one short toast chosen by error code: upload failure, not a
                // member of or barred from the group, or a generic text for any other code.
                if (errorCode == RongIMClient.ErrorCode.RC_FILE_UPLOAD_FAILED) {
                    ToastUtils.showShort("图片上传失败");
                } else if (errorCode == RongIMClient.ErrorCode.NOT_IN_GROUP || errorCode == RongIMClient.ErrorCode.FORBIDDEN_IN_GROUP) {
                    ToastUtils.showShort("您目前不是消息接收人，无法发送消息");
                } else {
                    ToastUtils.showShort("其他错误，请联系客服");
                }
                listener.onSuccess(message);
            }

            @Override
            public void onProgress(Message message, int i) {

            }

            @Override
            public void onCanceled(Message message) {

            }
        });
    }

    /**
     * 发送图片消息
     *
     * @param targetId          会话 id
     * @param conversationType  会话类型
     * @param content           内容，如果需要业务数据，这里放json数据
     * @param imageUri          原图地址
     * @param thumbnailImageUri 压缩图地址
     */
    public static void sendImgMsg(String targetId, Conversation.ConversationType conversationType, CustomContent content, Uri imageUri, Uri thumbnailImageUri, OnSendSuccessListener listener) {
        // The CustomContent goes into the image's extra as JSON, and its msgContent is reused as
        // push content with no push data.
        String extra = GsonUtils.getGson().toJson(content);
        ImageMessage imageMessage = ImageMessage.obtain(imageUri, thumbnailImageUri, true);
        imageMessage.setExtra(extra);

        // 发送消息
        sendImgMsg(targetId, conversationType, imageMessage, content.getMsgContent(), null, listener);
    }

    /**
     * 发送图片消息
     *
     * @param targetId          会话 id
     * @param conversationType  会话类型
     * @param content           内容，如果需要业务数据，这里放json数据
     * @param imageUri          原图地址
     * @param thumbnailImageUri 压缩图地址
     * @param pushContent       推送内容
     * @param pushData          推送数据
     * @param listener
     */
    public static void sendImgMsg(String targetId, Conversation.ConversationType conversationType, CustomContent content, Uri imageUri, Uri thumbnailImageUri, String pushContent, String pushData, OnSendSuccessListener listener) {
        // Same as the overload above, except the caller supplies push content and push data
        // directly, so msgContent plays no part in the push.
        String extra = GsonUtils.getGson().toJson(content);
        ImageMessage imageMessage = ImageMessage.obtain(imageUri, thumbnailImageUri, true);
        imageMessage.setExtra(extra);

        // 发送消息
        sendImgMsg(targetId, conversationType, imageMessage, pushContent, pushData, listener);
    }

    private static void sendImgMsg(String targetId, Conversation.ConversationType conversationType, ImageMessage imageMessage, String pushContent, String pushData, OnSendSuccessListener listener) {

        // Uses the client's dedicated image-send call; onAttached only logs the message.
        RongIMClient.getInstance().sendImageMessage(conversationType, targetId, imageMessage, pushContent, pushData, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {
                LogUtils.d(TAG, "发送图片成功---->" + message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode error) {
                // Error toasts mirror sendMediaMessage except for the fallback text, which is
                // image-specific here.
                if (error == RongIMClient.ErrorCode.RC_FILE_UPLOAD_FAILED) {
                    ToastUtils.showShort("图片上传失败");
                } else if (error == RongIMClient.ErrorCode.NOT_IN_GROUP || error == RongIMClient.ErrorCode.FORBIDDEN_IN_GROUP) {
                    ToastUtils.showShort("您目前不是消息接收人，无法发送消息");
                } else {
                    ToastUtils.showShort("图片发送失败");
                }
                listener.onSuccess(message);
            }

            @Override
            public void onSuccess(final Message message) {
                // Logs the content, notifies the listener first, and then requests read receipts
                // when the conversation is a group.
                LogUtils.e(TAG, "onSuccess:" + message.getContent().toString());
                listener.onSuccess(message);
                sendReadReceiptRequest(message);
            }

            @Override
            public void onProgress(Message message, int i) {

            }
        });
    }

    /**
     * 发送语音消息
     *
     * @param targetId          会话 id
     * @param conversationType  会话类型
     * @param content           内容
     * @param voiceUri          语音地址
     * @param voiceDurationTime 音频秒数
     */
    public static void sendVoiceMsg(String targetId, Conversation.ConversationType conversationType, CustomContent content, Uri voiceUri, int voiceDurationTime, OnVoiceListener listener) {
        // Overwrites the caller's msgContent with the voice label before serializing, so both the
        // extra JSON and the push content carry that label.
        content.setMsgContent("[语音消息]");
        String extra = GsonUtils.getGson().toJson(content);
        VoiceMessage voiceMessage = VoiceMessage.obtain(voiceUri, voiceDurationTime);
        voiceMessage.setExtra(extra);
        sendVoiceMsg(targetId, conversationType, voiceMessage, content.getMsgContent(), null, listener);
    }

    /**
     * 发送语音消息
     *
     * @param targetId          会话 id
     * @param conversationType  会话类型
     * @param content           内容
     * @param voiceUri          语音地址
     * @param voiceDurationTime 音频秒数
     * @param pushContent       推送内容
     * @param pushData          推送数据
     * @param listener
     */
    public static void sendVoiceMsg(String targetId, Conversation.ConversationType conversationType, CustomContent content, Uri voiceUri, int voiceDurationTime, String pushContent, String pushData, OnVoiceListener listener) {
        // Unlike the overload above, this leaves msgContent untouched and takes the push text from
        // the caller.
        String extra = GsonUtils.getGson().toJson(content);
        VoiceMessage voiceMessage = VoiceMessage.obtain(voiceUri, voiceDurationTime);
        voiceMessage.setExtra(extra);
        sendVoiceMsg(targetId, conversationType, voiceMessage, pushContent, pushData, listener);
    }

    private static void sendVoiceMsg(String targetId, Conversation.ConversationType conversationType, VoiceMessage voiceMessage, String pushContent, String pushData, OnVoiceListener listener) {
        // Voice clips use the plain sendMessage call and report to OnVoiceListener. Success
        // reaches onSucces, followed by the group read-receipt request, and a failure passes the
        // raw error code to onFailure with no toast.
        RongIMClient.getInstance().sendMessage(conversationType, targetId, voiceMessage, pushContent, pushData, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                listener.onSucces(message);
                sendReadReceiptRequest(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                listener.onFailure(errorCode);
            }
        });
    }

    /**
     * 发送群聊@消息
     *
     * @param targetId
     * @param content
     * @param mentionedUserIdList
     */
    public static void sendMentionedMsg(String targetId, CustomContent content, List<String> mentionedUserIdList, OnSendSuccessListener listener) {
        // @指定成员
        MentionedInfo mentionedInfo;
        // A null or empty id list mentions everyone, with a null user list; otherwise only the
        // listed ids are mentioned. In both cases msgContent is the mention text.
        if (CollectionUtils.isEmpty(mentionedUserIdList)) {
            // @所有人
            mentionedInfo = new MentionedInfo(MentionedInfo.MentionedType.ALL, null, content.getMsgContent());
        } else {
            mentionedInfo = new MentionedInfo(MentionedInfo.MentionedType.PART, mentionedUserIdList, content.getMsgContent());
        }

        String extra = GsonUtils.getGson().toJson(content);
        TextMessage textMessage = TextMessage.obtain(content.getMsgContent());
        textMessage.setExtra(extra);
        textMessage.setMentionedInfo(mentionedInfo);

        // The conversation type is always GROUP, whatever targetId refers to. Push content is
        // msgContent with no push data.
        sendTextMsg(Message.obtain(targetId, Conversation.ConversationType.GROUP, textMessage), content.getMsgContent(), null, listener);
    }

    /**
     * 发送文本消息
     *
     * @param targetId         会话 id
     * @param conversationType 会话类型
     * @param content          内容
     */
    public static void sendTextMsg(String targetId, Conversation.ConversationType conversationType, CustomContent content, OnSendSuccessListener listener) {
        // msgContent becomes the visible text while the full CustomContent JSON rides along in
        // extra; msgContent is also the push content.
        String extra = GsonUtils.getGson().toJson(content);
        TextMessage textMessage = TextMessage.obtain(content.getMsgContent());
        textMessage.setExtra(extra);

        sendTextMsg(Message.obtain(targetId, conversationType, textMessage), content.getMsgContent(), null, listener);
    }

    /**
     * 发送定制文本消息
     *
     * @param content
     * @param targetId
     * @param conversationType
     */
    public static void sendCustomTextMsg(CustomContent content, String targetId, Conversation.ConversationType conversationType, GoodDetailMessageContent messageContent, OnSendSuccessListener listener) {
        // Copies the goods image, name, id and price into the CustomContent so they appear in the
        // extra JSON.
        if (messageContent != null) {
            content.setMasterUrl(messageContent.getMasterUrl());
            content.setSpuName(messageContent.getSpuName());
            content.setSpuId(messageContent.getSpuId());
            content.setGoodsPrice(messageContent.getGoodsPrice());
        }

        // 会话列表展示
        content.setMsgContent("[商品信息]");

        // The label set above is serialized together with the copied fields. The JSON is stored as
        // the extra of the goods message itself, and that message is sent as the body.
        String extra = GsonUtils.getGson().toJson(content);
        messageContent.setExtra(extra);

        Message message = Message.obtain(targetId, conversationType, messageContent);
        // Push content is built from spuName: for example, an spuName of Tea gives 咨询Tea商品.
        String prefixMsg = "咨询" + content.getSpuName() + "商品";
        sendTextMsg(message, prefixMsg, null, listener);
    }

    /**
     * 发送定制文本消息
     *
     * @param content
     * @param targetId
     * @param conversationType
     */
    public static void sendCustomTextMsg(CustomContent content, String targetId, Conversation.ConversationType conversationType, BigNeedIMessageContent messageContent, OnSendSuccessListener listener) {
        // Copies the image, description and phone number into the CustomContent for the extra
        // JSON.
        if (messageContent != null) {
            content.setMasterUrl(messageContent.getMasterUrl());
            content.setDesContent(messageContent.getDesContent());
            content.setPhoneNum(messageContent.getPhoneNum());
        }

        // 会话列表展示
        content.setMsgContent("[企业集采需求定制咨询]");

        String extra = GsonUtils.getGson().toJson(content);
        messageContent.setExtra(extra);

        Message message = Message.obtain(targetId, conversationType, messageContent);
        // Here the push content is the copied description text, not the label.
        sendTextMsg(message, content.getDesContent(), null, listener);
    }

    /**
     * 发送文本消息
     *
     * @param targetId         会话 id
     * @param conversationType 会话类型
     * @param content          内容
     * @param pushContent      推送内容
     * @param pushData         推送数据
     * @param listener
     */
    public static void sendTextMsg(String targetId, Conversation.ConversationType conversationType, CustomContent content, String pushContent, String pushData, OnSendSuccessListener listener) {
        // The whole CustomContent JSON becomes the text body instead of msgContent. Push content
        // and push data come from the caller unchanged.
        TextMessage textMessage = TextMessage.obtain(GsonUtils.getGson().toJson(content));
        textMessage.setExtra("11");

        sendTextMsg(Message.obtain(targetId, conversationType, textMessage), pushContent, pushData, listener);
    }

    /**
     * 发送自定义消息
     *
     * @param targetId
     * @param conversationType
     * @param content
     * @param title
     * @param digest
     * @param imageUrl
     * @param url
     * @param pushContent
     * @param pushData
     * @param listener
     */
    public static void sendRichMsg(String targetId, Conversation.ConversationType conversationType, CustomContent content, String title, String digest, String imageUrl, String url, String pushContent, String pushData, OnSendSuccessListener listener) {
        // Title, digest, image and link form the rich card, and the CustomContent JSON goes into
        // extra. The message then goes through the shared text sender, which accepts any Message.
        String extra = GsonUtils.getGson().toJson(content);
        RichContentMessage richContentMessage = RichContentMessage.obtain(title, digest, imageUrl, url);
        richContentMessage.setExtra(extra);

        sendTextMsg(Message.obtain(targetId, conversationType, richContentMessage), pushContent, pushData, listener);
    }

    private static void sendTextMsg(final Message message, String pushContent, String pushData, OnSendSuccessListener onSendSuccessListener) {
        SharedUtils.getUserId();
        LogUtils.e(TAG, "sendTextMsg");
        // Shared by the text, mention, custom and rich senders. On success it notifies the
        // listener and then requests group read receipts.
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                onSendSuccessListener.onSuccess(message);
                sendReadReceiptRequest(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // A message text carried by the error code takes priority as the toast. Without
                // one it compares the enum name: both group-membership errors share one toast, and
                // any other code gets a generic failure text.
                if (errorCode != null && !TextUtils.isEmpty(errorCode.getMessage())) {
                    ToastUtils.showShort(errorCode.getMessage());
                } else {
                    if (!TextUtils.isEmpty(errorCode.name()) && "FORBIDDEN_IN_GROUP".equals(errorCode.name())) {
                        ToastUtils.showShort("您目前不是消息接收人，无法发送消息");
                    } else if (!TextUtils.isEmpty(errorCode.name()) && "NOT_IN_GROUP".equals(errorCode.name())) {
                        ToastUtils.showShort("您目前不是消息接收人，无法发送消息");
                    } else {
                        ToastUtils.showShort("消息发送失败");
                    }
                }
                onSendSuccessListener.onSuccess(message);
            }
        });
    }

    private static void sendReadReceiptRequest(final Message message) {// 发送消息回执
        // Only group conversations ask for read receipts; other types skip the call. The result of
        // the request is ignored in both callbacks.
        if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            RongIMClient.getInstance().sendReadReceiptRequest(message, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(RongIMClient.ErrorCode code) {

                }
            });
        }
    }

    /**
     * 设置语音条的大小，最小为屏幕宽度的15%，按语音长度成比例增加
     *
     * @param context
     * @param mVoiceLayout
     * @param voiceLength  语音长度
     */
    public static void setVoiceLayoutLeng(Context context, View mVoiceLayout, int voiceLength) {
        // Reads the full display width in pixels from the default display.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);

        // The base width is 15% of the screen, and 70% of the screen is spread over 60 units of
        // voiceLength. On a 1080-pixel screen the base is 162 and each unit adds 12.6, so a length
        // of 10 gives 288 pixels and a length of 60 gives 918.
        int maxWidth = (int) (dm.widthPixels * 0.7f);
        int mMinItemWidth = (int) (dm.widthPixels * 0.15f);
        int len = voiceLength;
        // The view must already have layout params, because they are changed in place and then set
        // back so the view lays out again.
        ViewGroup.LayoutParams lParams = mVoiceLayout.getLayoutParams();
        lParams.width = (int) (mMinItemWidth + (maxWidth / 60f) * len);
        mVoiceLayout.setLayoutParams(lParams);
    }

    /**
     * 语音的播放
     *
     * @param mVoiceLayout                View语音条的View，为了播放时更换背景做的处理
     * @param voiceAnimationBackgoundRes  播放时的语音条背景
     * @param voiceUrl                    播放语音地址
     * @param voiceAnimationEndBackGround 播放结束后的语音条背景
     */
    public static void playVoice(View mVoiceLayout, int voiceAnimationBackgoundRes, String voiceUrl, int voiceAnimationEndBackGround) {
        // The start background resource must be an animation-list drawable, so that the cast to
        // AnimationDrawable below succeeds.
        mVoiceLayout.setBackgroundResource(voiceAnimationBackgoundRes);
        AnimationDrawable voiceAnimation = (AnimationDrawable) mVoiceLayout.getBackground();
        voiceAnimation.start();
        // The animation runs while MediaManager plays voiceUrl. When MediaManager invokes the
        // callback, the animation stops and the end background is swapped in.
        MediaManager.playSound(voiceUrl, mediaPlayer -> {
            voiceAnimation.stop();
            mVoiceLayout.setBackgroundResource(voiceAnimationEndBackGround);
        });
    }

    public static void collect(Context context, String url, CollectParams params) {
    }

}
