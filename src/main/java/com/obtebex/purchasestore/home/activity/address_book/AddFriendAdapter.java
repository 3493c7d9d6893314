package com.obtebex.purchasestore.home.activity.address_book;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.SharedUtils;
import com.brarerix.api_base.widget.DragBadgeView;
import com.google.gson.Gson;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.constant.ChatConstant;
import com.obtebex.purchasestore.home.base.Extra;
import com.obtebex.purchasestore.home.fragment.message.model.request.GroupInform;
import com.obtebex.purchasestore.home.fragment.message.model.request.MsgContent;

import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Binds one conversation row from a LatestMessage: title, avatar, preview, time, draft marker,
 * unread badge and do-not-disturb icon. Group rows and all other rows read their display data from
 * different JSON fields.
 */
public class AddFriendAdapter extends BaseQuickAdapter<LatestMessage, BaseViewHolder> {
    private Gson gson = new Gson();
    /**
     * Read once when the adapter is created. The group helpers call SharedUtils.getUserId() on
     * every bind instead.
     */
    private String userId = SharedUtils.getUserId();


    public AddFriendAdapter(List<LatestMessage> data) {
        super(R.layout.app_item_swipe,data);
    }

    /**
     * 会话
     */
    @Override
    protected void convert(BaseViewHolder viewHolder, LatestMessage sideslip) {
        LogUtils.e("融云convert","-----");
        String objectName = sideslip.getObjectName();// 消息类型
        String senderRcId = sideslip.getSenderRcId();// 发送人用户id

        boolean isRealPrivate = sideslip.isRealPrivate();// 是否真的是私聊会话

        // 会话 item logo
        ImageView logo = viewHolder.getView(R.id.app_item_swipe_logo);
        // 会话 item title
        TextView title = viewHolder.getView(R.id.app_item_swipe_title);
        // 会话 item 消息内容
        TextView content = viewHolder.getView(R.id.app_item_swipe_content);
        // 会话 item 时间
        TextView time = viewHolder.getView(R.id.app_item_swipe_time);


        ImageView draft = viewHolder.getView(R.id.app_item_swipe_draft);// 草稿
        String draftString = sideslip.getDraft();
        boolean isAt = sideslip.isAt();// 是否有@消息
        String mentionedContent = null;// @内容
        // When isAt is true, getMentionedInfo() must be non-null.
        if (isAt)
            mentionedContent = sideslip.getMentionedInfo().getMentionedContent();

        // 设置消息时间
        time.setText(BaseUtils.displayDate(sideslip.getReceivedTime(), "yyyy-MM-dd HH:mm:ss"));

        // Compared by numeric value. Only GROUP uses the group branch, and every other type falls
        // to the else branch.
        int conversationStatus = sideslip.getConversationType().getValue();
        if (conversationStatus == Conversation.ConversationType.GROUP.getValue()) {
            // objectName must be non-null, because a String switch throws on null and this switch
            // is outside the try blocks. A type with no case leaves the recycled row's title, logo
            // and content as the previous bind set them.
            switch (objectName) {
                case ChatConstant.RECALL_TYPE://撤回消息
                    // A parse or bind failure is swallowed, and the row keeps whatever it was
                    // already showing.
                    try {
                        // Recall, image, file and notice rows prefer mExtra and fall back to extra
                        // when it is empty. Text-like rows prefer extra and fall back to
                        // baseExtra.
                        Extra extra = gson.fromJson(TextUtils.isEmpty(sideslip.getmExtra()) ? sideslip.getExtra() : sideslip.getmExtra(), Extra.class);
                        setRecallConversation(logo, title, content, sideslip.getConversationType(), senderRcId, extra, draft, draftString);
                    } catch (Exception e) {
                    }
                    break;
                case ChatConstant.TEXT_TYPE://文本消息
                case ChatConstant.IMG_TEXT_TYPE://图文
                case ChatConstant.VOICE_TYPE://语音
                case ChatConstant.LOCATION_TYPE://位置
                    try {
                        setGroupConversation(logo, title, content, gson.fromJson(TextUtils.isEmpty(sideslip.getExtra()) ? sideslip.getBaseExtra() : sideslip.getExtra(), Extra.class), draft, draftString, isAt, mentionedContent);
                    } catch (Exception e) {
                    }
                    break;
                case ChatConstant.IMG_TYPE: //图片
                case ChatConstant.FILE_TYPE://文件
                    try {
                        setGroupConversation(logo, title, content, gson.fromJson(TextUtils.isEmpty(sideslip.getmExtra()) ? sideslip.getExtra() : sideslip.getmExtra(), Extra.class), draft, draftString, isAt, mentionedContent);
                    } catch (Exception e) {
                    }
                    break;
                case ChatConstant.INFO_NTF://通知消息
                    try {
                        GroupInform groupInform = gson.fromJson(TextUtils.isEmpty(sideslip.getmExtra()) ? sideslip.getExtra() : sideslip.getmExtra(), GroupInform.class);
                        setGroupConversation(logo, title, content, groupInform, draft, draftString, isAt, mentionedContent);
                        // The order matters: the notice text overrides the preview set by the
                        // helper, and a draft then overrides both.
                        content.setText(groupInform.getNoticeContent());
                        if (!TextUtils.isEmpty(draftString)) {
                            draft.setVisibility(View.VISIBLE);
                            content.setText(draftString);
                        } else {
                            draft.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        } else {// 其他会话展示
            switch (objectName) {
                case ChatConstant.VOICE_TYPE://语音
                case ChatConstant.LOCATION_TYPE://位置
                case ChatConstant.IMG_TEXT_TYPE://图文
                    try {
                        // Non-group rows parse extra only, with no fallback field.
                        setPrivateConversation(logo, title, content, senderRcId, gson.fromJson(sideslip.getExtra(), Extra.class), draft, draftString);
                    } catch (Exception e) {
                    }
                    break;
                case ChatConstant.IMG_TYPE: //图片
                case ChatConstant.FILE_TYPE://文件
                    try {
                        setPrivateConversation(logo, title, content, senderRcId, gson.fromJson(sideslip.getExtra(), Extra.class), draft, draftString);
                    } catch (Exception e) {
                    }
                    break;
                case ChatConstant.TEXT_TYPE: //文本
                    try {
                        if (isRealPrivate) {
                            setPrivateConversation(logo, title, content, senderRcId, gson.fromJson(sideslip.getExtra(), Extra.class), draft, draftString);
                        } else {
                            // For a text message that is not a real private chat, the title and
                            // preview come from the content JSON, not from the extra.
                            MsgContent msgContent = gson.fromJson(sideslip.getContent(), MsgContent.class);
                            String extra = sideslip.getTargetId();
                            String targetId = "";
                            if (!TextUtils.isEmpty(extra) && extra.contains("|")) {
                                targetId = extra.substring(extra.indexOf("|"));
                            }
                            String encryptBusinessCode = msgContent.getBusinessCode();

                            title.setText(msgContent.getImTitle());// 设置title
                            content.setText(msgContent.getImContent());// 设置会话内容
                        }
                    } catch (Exception e) {
                    }
                    break;
                case ChatConstant.RECALL_TYPE://撤回消息
                    try {
                        Extra extra = gson.fromJson(sideslip.getExtra(), Extra.class);
                        setRecallConversation(logo, title, content, sideslip.getConversationType(), senderRcId, extra, draft, draftString);

                    } catch (Exception e) {
                    }
                    break;
            }
            // Clears the title's compound drawables on every non-group row. Group rows leave them
            // as they were.
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // 会话 item 免打扰
        ImageView noDisturbing = viewHolder.getView(R.id.app_item_swipe_no_disturbing);
        // 会话 item 群消息未读个数
        DragBadgeView noReadMsg = viewHolder.getView(R.id.app_item_swipe_no_read_msg);

        int count = sideslip.getUnreadMessageCount(); // 获取消息未读个数
        // The badge is updated only when the flag is false. Otherwise it keeps its previous
        // visibility and text.
        if (!sideslip.isFlag()) {
            if (count > 0) {
                noReadMsg.setVisibility(View.VISIBLE);
                noReadMsg.setText(String.valueOf(count));
            } else {
                noReadMsg.setVisibility(View.GONE);
            }
        }

        int notDisturb = sideslip.getNotificationStatus().getValue();                   //获取免打扰模式 0=免打扰
        // The badge colour is set even when the badge is hidden: gray under do-not-disturb, red
        // otherwise.
        if (notDisturb == 0) { // 免打扰
            noDisturbing.setVisibility(View.VISIBLE);
            noReadMsg.setBgColor(Color.GRAY);
        } else {
            noDisturbing.setVisibility(View.GONE);
            noReadMsg.setBgColor(Color.RED);
        }
    }


    /**
     * The title and avatar always come from the sender fields. An own recall shows fixed text.
     * Other recalls show the extra's content in groups, or the quoted sender title plus recall
     * text in private chats.
     */
    private void setRecallConversation(ImageView logo, TextView title, TextView content, Conversation.ConversationType type, String senderRcId, Extra extra, ImageView draft, String draftString) {
        title.setText(extra.getSenderMsgTitle()); // 设置会话名称
        Glide.with(getContext()).load(extra.getSenderLogoUrl()).circleCrop().into(logo);// 设置会话logo
        if (TextUtils.equals(userId, senderRcId)) {
            content.setText("你撤回了一条消息");
        } else {
            if (type == Conversation.ConversationType.GROUP) // 群聊
                content.setText(extra.getMsgContent());// 设置会话内容
            else
                content.setText(String.format("\"%s\" %s", extra.getSenderMsgTitle(), "撤回了一条消息"));
        }

        // A non-empty draft always replaces the preview, so this must run after the content text
        // is set.
        if (!TextUtils.isEmpty(draftString)) {
            draft.setVisibility(View.VISIBLE);
            content.setText(draftString);
        } else {
            draft.setVisibility(View.GONE);
        }
    }

    /**
     * 设置私聊会话的数据
     */
    private void setPrivateConversation(ImageView logo, TextView title, TextView content, String senderRcId, Extra extra, ImageView draft, String draftString) {
        // When the current user sent the last message, the sender's title and avatar are shown;
        // otherwise the receiver's. This is the reverse of the choice in the group helpers.
        if (TextUtils.equals(userId, senderRcId)) {
            title.setText(extra.getSenderMsgTitle()); // 设置会话名称
            Glide.with(getContext()).load(extra.getSenderLogoUrl()).circleCrop().into(logo);// 设置会话logo
        } else {
            title.setText(extra.getReceiverMsgTitle()); // 设置会话名称
            Glide.with(getContext()).load(extra.getReceiverLogoUrl()).circleCrop().into(logo);// 设置会话logo
        }

        content.setText(extra.getMsgContent());// 设置会话内容

        // Same draft rule as recall rows: the draft replaces the preview last.
        if (!TextUtils.isEmpty(draftString)) {
            draft.setVisibility(View.VISIBLE);
            content.setText(draftString);
        } else {
            draft.setVisibility(View.GONE);
        }
    }

    /**
     * 设置群聊数据
     */
    private void setGroupConversation(ImageView logo, TextView title, TextView content
            , Extra extra, ImageView draft, String draftString, boolean isAt, String mentionedContent) {
        // A null extra leaves the whole row untouched.
        if (extra == null) return;
        String senderLogoUrl, msgTitle;
        // 是自己的消息,展示对方会话信息
        if (SharedUtils.getUserId().equals(extra.getSenderRcId())) {
            senderLogoUrl = extra.getReceiverLogoUrl();


            msgTitle = extra.getReceiverMsgTitle();
            // 设置会话名称
            title.setText(msgTitle);

        } else {
            senderLogoUrl = extra.getSenderLogoUrl();

            msgTitle = extra.getSenderMsgTitle();
            // 设置会话名称
            title.setText(msgTitle);

        }

        // 设置会话logo
        if (TextUtils.isEmpty(senderLogoUrl)) {
            logo.setImageResource(R.mipmap.app_ic_message_default_logo_new);
        } else {
            Glide.with(getContext()).load(senderLogoUrl).circleCrop().into(logo);
        }


        if (isAt) {
            // A mention replaces the message preview. If mentionedContent is null, string
            // concatenation appends "null".
            content.setText("有人@我" + mentionedContent);
        } else {
            if (!TextUtils.isEmpty(extra.getMsgContent())) {
                content.setText(extra.getMsgContent());
            } else {
                content.setText("");
            }
        }


        if (!TextUtils.isEmpty(draftString)) {
            draft.setVisibility(View.VISIBLE);
            content.setText(draftString);
        } else {
            draft.setVisibility(View.GONE);
        }
    }

    /**
     * Same binding rules as the Extra overload, but for notice payloads parsed as GroupInform.
     */
    private void setGroupConversation(ImageView logo, TextView title, TextView content
            , GroupInform groupInform, ImageView draft, String draftString, boolean isAt, String mentionedContent) {
        if (groupInform == null) return;
        String senderLogoUrl, msgTitle;
        // 是自己的消息,展示对方会话信息
        if (SharedUtils.getUserId().equals(groupInform.getSenderRcId())) {
            senderLogoUrl = groupInform.getReceiverLogoUrl();


            msgTitle = groupInform.getReceiverMsgTitle();
            // 设置会话名称
            title.setText(msgTitle);

        } else {
            senderLogoUrl = groupInform.getSenderLogoUrl();

            msgTitle = groupInform.getSenderMsgTitle();
            // 设置会话名称
            title.setText(msgTitle);

        }

        // 设置会话logo
        if (TextUtils.isEmpty(senderLogoUrl)) {
            logo.setImageResource(R.mipmap.app_ic_message_default_logo_new);
        } else {
            Glide.with(getContext()).load(senderLogoUrl).circleCrop().into(logo);
        }


        if (isAt) {
            content.setText("有人@我" + mentionedContent);
        } else {
            if (!TextUtils.isEmpty(groupInform.getMsgContent())) {
                content.setText(groupInform.getMsgContent());
            } else {
                content.setText("");
            }
        }


        if (!TextUtils.isEmpty(draftString)) {
            draft.setVisibility(View.VISIBLE);
            content.setText(draftString);
        } else {
            draft.setVisibility(View.GONE);
        }
    }

}
