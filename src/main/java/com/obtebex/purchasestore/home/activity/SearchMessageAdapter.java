package com.obtebex.purchasestore.home.activity;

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
 * Binds search-result rows for conversations. Layout depends on conversation type value 3 versus
 * any other, then on the message object name. A draft, when present, always replaces the preview
 * text.
 */
public class SearchMessageAdapter extends BaseQuickAdapter<LatestMessage, BaseViewHolder> {
    private Gson gson = new Gson();
    private String userId;

    public SearchMessageAdapter(List<LatestMessage> latestMessageList) {
        super(R.layout.app_item_swipe, latestMessageList);
        // Read once at construction. The recall and private helpers compare against this copy,
        // while the group helpers reread the user id on every call.
        userId = SharedUtils.getUserId();
    }

    @Override
    protected void convert(BaseViewHolder helper, LatestMessage item) {
        LogUtils.e("融云convert", "-----");
        String objectName = item.getObjectName();
        String senderRcId = item.getSenderRcId();
        boolean isPrivate = item.isRealPrivate();
        ImageView logo = helper.getView(R.id.app_item_swipe_logo);
        TextView titles = helper.getView(R.id.app_item_swipe_title);
        ImageView draftIv = helper.getView(R.id.app_item_swipe_draft);
        TextView content = helper.getView(R.id.app_item_swipe_content);
        TextView time = helper.getView(R.id.app_item_swipe_time);
        String draft = item.getDraft();
        String mentionedContent = null;
        boolean isAt = item.isAt();
        if (isAt) {
            // Mention info is only read when the item is flagged as an @-mention. Otherwise
            // mentionedContent stays null.
            mentionedContent = item.getMentionedInfo().getMentionedContent();
        }

        time.setText(BaseUtils.displayDate(item.getReceivedTime(), "yyyy-MM-dd HH:mm:ss"));
        Extra extra;
        // Type value 3 takes the group-style layout. Every other type goes to the private-style
        // branch, which also clears the title's compound drawables.
        if (item.getConversationType().getValue() == 3) {
            switch (objectName) {
                case ChatConstant.TEXT_TYPE:
                    //文本消息
                case ChatConstant.IMG_TYPE:
                    //图片
                case ChatConstant.FILE_TYPE:
                    //文件消息
                case ChatConstant.IMG_TEXT_TYPE:
                    //图文消息
                case ChatConstant.LOCATION_TYPE:
                    //位置消息
                case ChatConstant.VOICE_TYPE:
                    //语音消息
                    try {
                        // Extra JSON is taken from the first non-empty of mExtra, baseExtra,
                        // extra. If all are empty, Gson gets null and returns null, and
                        // setGroupConversation then returns without touching the row.
                        extra = gson.fromJson(TextUtils.isEmpty(item.getmExtra()) ? TextUtils.isEmpty(item.getBaseExtra()) ? TextUtils.isEmpty(item.getExtra()) ? null : item.getExtra() : item.getBaseExtra() : item.getmExtra(), Extra.class);
                        setGroupConversation(logo, titles, content, extra, draftIv, draft, isAt, mentionedContent);
                    } catch (Exception e) {
                    }
                    break;
                case ChatConstant.RECALL_TYPE:
                    //撤回消息
                    try {
                        // Recall rows here fall back only from mExtra to extra; baseExtra is not
                        // consulted. Any parse or field failure is swallowed and the row keeps its
                        // previous contents.
                        extra = gson.fromJson(TextUtils.isEmpty(item.getmExtra()) ? item.getExtra() : item.getmExtra(), Extra.class);
                        setRecallConversation(logo, titles, content, item.getConversationType(), senderRcId, extra, draftIv, draft);
                    } catch (Exception e) {
                    }
                    break;
                case ChatConstant.INFO_NTF:
                    //资讯公告
                    GroupInform groupInform = null;
                    try {
                        // Same mExtra, baseExtra, extra fallback as the media cases, but parsed as
                        // GroupInform.
                        groupInform = gson.fromJson(TextUtils.isEmpty(item.getmExtra()) ? TextUtils.isEmpty(item.getBaseExtra()) ? TextUtils.isEmpty(item.getExtra()) ? null : item.getExtra() : item.getBaseExtra() : item.getmExtra(), GroupInform.class);
                        setGroupConversation(logo, titles, content, groupInform, draftIv, draft, isAt, mentionedContent);
                        // Overrides whatever preview setGroupConversation wrote, including the
                        // @-mention text, with the notice body. The draft check below must stay
                        // after this line so a draft still wins.
                        content.setText(groupInform.getNoticeContent());
                        if (!TextUtils.isEmpty(draft)) {
                            draftIv.setVisibility(View.VISIBLE);
                            content.setText(draft);
                        } else {
                            draftIv.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (objectName) {
                case ChatConstant.IMG_TYPE:
                    //图片
                case ChatConstant.FILE_TYPE:
                    //文件消息
                case ChatConstant.IMG_TEXT_TYPE:
                    //图文消息
                case ChatConstant.LOCATION_TYPE:
                    //位置消息
                case ChatConstant.VOICE_TYPE:
                    //语音消息
                    try {
                        // Only getExtra is read for non-group rows. An empty value yields no Extra
                        // and the row is left unfilled.
                        extra = gson.fromJson(item.getExtra(), Extra.class);
                        setPrivateConversation(logo, titles, content, senderRcId, extra, draftIv, draft);
                    } catch (Exception e) {
                    }
                    break;
                case ChatConstant.TEXT_TYPE:
                    //文本消息
                    try {
                        // Rows that are not real-private show title and body straight from the
                        // message content JSON. Real-private text rows use the extra like the
                        // other media types.
                        if (!isPrivate) {
                            MsgContent msgContent = gson.fromJson(item.getContent(), MsgContent.class);
                            String id = item.getTargetId();
                            if (!TextUtils.isEmpty(id) && id.contains("|")) {
                                int index = id.indexOf("|");
                                id = id.substring(index);
                            }
                            String code = msgContent.getBusinessCode();
                            titles.setText(msgContent.getImTitle());
                            content.setText(msgContent.getImContent());
                        } else {
                            extra = gson.fromJson(item.getExtra(), Extra.class);
                            setPrivateConversation(logo, titles, content, senderRcId, extra, draftIv, draft);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case ChatConstant.RECALL_TYPE:
                    //撤回消息
                    try {
                        extra = gson.fromJson(item.getExtra(), Extra.class);
                        setRecallConversation(logo, titles, content, item.getConversationType(), senderRcId, extra, draftIv, draft);
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
            // Only non-type-3 rows clear the title drawables. Type-3 rows keep whatever drawables
            // the title view already has.
            titles.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        ImageView notify_flag = helper.getView(R.id.app_item_swipe_no_disturbing);
        DragBadgeView noReadMsg = helper.getView(R.id.app_item_swipe_no_read_msg);
        int msgNumCount = item.getUnreadMessageCount();
        // When isFlag is set, the badge visibility and count are left as they were.
        if (!item.isFlag()) {
            if (msgNumCount > 0) {
                noReadMsg.setVisibility(View.VISIBLE);
                noReadMsg.setText(String.valueOf(msgNumCount));
            } else {
                noReadMsg.setVisibility(View.GONE);
            }
        }
        // Status value 0 shows the no-disturb icon and greys the badge. Any other value hides the
        // icon and uses a red badge.
        if (item.getNotificationStatus().getValue() == 0) {
            notify_flag.setVisibility(View.VISIBLE);
            noReadMsg.setBgColor(Color.GRAY);
        } else {
            notify_flag.setVisibility(View.GONE);
            noReadMsg.setBgColor(Color.RED);
        }
    }

    /**
     * Preview precedence: own recall text when the sender is the current user, then the extra's
     * message content for GROUP conversations, otherwise the quoted sender title. For example,
     * title A gives "\"A\" 撤回了一条消息". A non-empty draft replaces all of these.
     */
    private void setRecallConversation(ImageView logo, TextView titles, TextView content, Conversation.ConversationType getConversationType, String senderRcId, Extra extra, ImageView draftIv, String draft) {
        String sender = extra.getSenderMsgTitle();
        titles.setText(sender);
        Glide.with(getContext()).load(extra.getSenderLogoUrl()).circleCrop().into(logo);
        if (TextUtils.equals(userId, senderRcId)) {
            content.setText("你撤回了一条消息");
        } else if (getConversationType == Conversation.ConversationType.GROUP) {
            content.setText(extra.getMsgContent());
        } else {
            content.setText(String.format("\"%s\" %s", extra.getSenderMsgTitle(), "撤回了一条消息"));
        }
        if (!TextUtils.isEmpty(draft)) {
            draftIv.setVisibility(View.VISIBLE);
            content.setText(draft);
        } else {
            draftIv.setVisibility(View.GONE);
        }
    }

    /**
     * Title and logo come from the sender fields when the current user sent the message, otherwise
     * from the receiver fields. A draft replaces the message content.
     */
    private void setPrivateConversation(ImageView logo, TextView titles, TextView content, String senderRcId, Extra e, ImageView draftIv, String draft) {
        String cont = e.getMsgContent();
        if (TextUtils.equals(userId, senderRcId)) {
            titles.setText(e.getSenderMsgTitle());
            Glide.with(getContext()).load(e.getSenderLogoUrl()).circleCrop().into(logo);
        } else {
            titles.setText(e.getReceiverMsgTitle());
            Glide.with(getContext()).load(e.getReceiverLogoUrl()).circleCrop().into(logo);
        }
        content.setText(cont);
        if (!TextUtils.isEmpty(draft)) {
            draftIv.setVisibility(View.VISIBLE);
            content.setText(draft);
        } else {
            draftIv.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses title and portrait by business type: 0 uses team logos, 1 uses "name@team", 2 uses
     * name only, and anything else uses the message title. With name N and team T, type 1 shows
     * "N@T". A null extra leaves the row untouched.
     */
    private void setGroupConversation(ImageView logo, TextView titles, TextView content, Extra e, ImageView draftIv, String draft, boolean isAt, String mentionedContent) {
        if (e == null) {
            return;
        }
        String portrait = null;
        // Read on each call rather than using the cached field. It must be non-null because it is
        // dereferenced in every branch.
        String myUserId = SharedUtils.getUserId();
        if (0 == e.getConvBusinessType()) {
            // Type 0 requires imRoomInfo and its sender id to be present. When the room's sender
            // is the current user, only the team name is shown.
            if (e.getImRoomInfo().getSendRcUserId().equals(myUserId)) {
                if (myUserId.equals(e.getSenderRcId())) {
                    portrait = e.getReceiverTeamLogoUrl();
                    titles.setText(e.getReceiverTeamName());
                } else {
                    portrait = e.getSenderTeamLogoUrl();
                    titles.setText(e.getSenderTeamName());
                }
            } else {
                if (myUserId.equals(e.getSenderRcId())) {
                    portrait = e.getReceiverTeamLogoUrl();
                    titles.setText(e.getReceiverName() + "@" + e.getReceiverTeamName());
                } else {
                    portrait = e.getSenderTeamLogoUrl();
                    titles.setText(e.getSenderName() + "@" + e.getSenderTeamName());
                }
            }

        } else if (1 == e.getConvBusinessType()) {
            if (myUserId.equals(e.getSenderRcId())) {
                portrait = e.getReceiverLogoUrl();
                titles.setText(e.getReceiverName() + "@" + e.getReceiverTeamName());
            } else {
                portrait = e.getSenderLogoUrl();
                titles.setText(e.getSenderName() + "@" + e.getSenderTeamName());
            }
        } else if (2 == e.getConvBusinessType()) {
            if (myUserId.equals(e.getSenderRcId())) {
                portrait = e.getReceiverLogoUrl();
                titles.setText(e.getReceiverName());
            } else {
                portrait = e.getSenderLogoUrl();
                titles.setText(e.getSenderName());
            }
        } else {
            if (myUserId.equals(e.getSenderRcId())) {
                portrait = e.getReceiverLogoUrl();
                titles.setText(e.getReceiverMsgTitle());
            } else {
                portrait = e.getSenderLogoUrl();
                titles.setText(e.getSenderMsgTitle());
            }
        }
        // An empty portrait falls back to the bundled default team logo instead of a Glide load.
        if (TextUtils.isEmpty(portrait)) {
            logo.setImageResource(R.mipmap.base_ic_team_default_logo_circle);
        } else {
            Glide.with(getContext()).load(portrait).circleCrop().into(logo);
        }

        String contentText = "";
        if (isAt) {
            // A mention replaces the message content with the @ prefix plus the mentioned text.
            contentText = "有人@我" + mentionedContent;
        } else {
            if (!TextUtils.isEmpty(e.getMsgContent())) {
                contentText = e.getMsgContent();
            } else {
                contentText = "";
            }
        }
        content.setText(contentText);
        if (!TextUtils.isEmpty(draft)) {
            draftIv.setVisibility(View.VISIBLE);
            content.setText(draft);
        } else {
            draftIv.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors the Extra overload field for field, so any change to the title or portrait rules has
     * to be made in both.
     */
    private void setGroupConversation(ImageView logo, TextView titles, TextView content, GroupInform e, ImageView draftIv, String draft, boolean isAt, String mentionedContent) {
        if (e == null) {
            return;
        }
        String portrait = null;
        String myUserId = SharedUtils.getUserId();
        if (0 == e.getConvBusinessType()) {
            if (e.getImRoomInfo().getSendRcUserId().equals(myUserId)) {
                if (myUserId.equals(e.getSenderRcId())) {
                    portrait = e.getReceiverTeamLogoUrl();
                    titles.setText(e.getReceiverTeamName());
                } else {
                    portrait = e.getSenderTeamLogoUrl();
                    titles.setText(e.getSenderTeamName());
                }
            } else {
                if (myUserId.equals(e.getSenderRcId())) {
                    portrait = e.getReceiverTeamLogoUrl();
                    titles.setText(e.getReceiverName() + "@" + e.getReceiverTeamName());
                } else {
                    portrait = e.getSenderTeamLogoUrl();
                    titles.setText(e.getSenderName() + "@" + e.getSenderTeamName());
                }
            }

        } else if (1 == e.getConvBusinessType()) {
            if (myUserId.equals(e.getSenderRcId())) {
                portrait = e.getReceiverLogoUrl();
                titles.setText(e.getReceiverName() + "@" + e.getReceiverTeamName());
            } else {
                portrait = e.getSenderLogoUrl();
                titles.setText(e.getSenderName() + "@" + e.getSenderTeamName());
            }
        } else if (2 == e.getConvBusinessType()) {
            if (myUserId.equals(e.getSenderRcId())) {
                portrait = e.getReceiverLogoUrl();
                titles.setText(e.getReceiverName());
            } else {
                portrait = e.getSenderLogoUrl();
                titles.setText(e.getSenderName());
            }
        } else {
            if (myUserId.equals(e.getSenderRcId())) {
                portrait = e.getReceiverLogoUrl();
                titles.setText(e.getReceiverMsgTitle());
            } else {
                portrait = e.getSenderLogoUrl();
                titles.setText(e.getSenderMsgTitle());
            }
        }
        if (TextUtils.isEmpty(portrait)) {
            logo.setImageResource(R.mipmap.base_ic_team_default_logo_circle);
        } else {
            Glide.with(getContext()).load(portrait).circleCrop().into(logo);
        }

        String contentText = "";
        if (isAt) {
            contentText = "有人@我" + mentionedContent;
        } else {
            if (!TextUtils.isEmpty(e.getMsgContent())) {
                contentText = e.getMsgContent();
            } else {
                contentText = "";
            }
        }
        content.setText(contentText);
        if (!TextUtils.isEmpty(draft)) {
            draftIv.setVisibility(View.VISIBLE);
            content.setText(draft);
        } else {
            draftIv.setVisibility(View.GONE);
        }
    }
}
