/*
 * Handles a tap on a message in search results by building a GroupChatActivity Intent from that
 * message's JSON metadata and starting it. For private messages it picks a parser by object name:
 * Extra for recalls and the six content types, GroupInform for notices. It copies sender,
 * receiver, team and room fields into locals, then into Intent extras. An Intent is built only
 * when the conversation type value is 3. Non-private messages are parsed for a business code but
 * start nothing. A view must be attached, because mView supplies the context.
 */
package com.obtebex.purchasestore.home.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.ImRoomInfo;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.Gson;
import com.obtebex.purchasestore.chat.constant.ChatConstant;
import com.obtebex.purchasestore.chat.groupchat.GroupChatActivity;
import com.obtebex.purchasestore.home.base.Extra;
import com.obtebex.purchasestore.home.fragment.message.model.request.GroupInform;
import com.obtebex.purchasestore.home.fragment.message.model.request.MsgContent;

public class SearchMessagePresenter extends BasePresenterImpl<SearchMessageContract.View>
        implements SearchMessageContract.Presenter {

    @Override
    public void goSecondPage(BaseQuickAdapter adapter, LatestMessage item, int position) {
        // Stays null unless the type check below builds it; every later put and the final launch
        // depend on it being non-null.
        Intent i = null;
        String uid = MMKVUtils.getData("user_id", "");
        final String senderRcId = item.getSenderUserId();
        // Chooses the branch: private messages read the extra JSON, others read the content JSON.
        boolean isRealPrivate = item.isRealPrivate();
        if (isRealPrivate) {
            String objectName = item.getObjectName();
            // Each of these locals stays null unless a matching case below fills it, and nulls are
            // still written as extras.
            String rl = null;
            String rn = null;
            String sl = null;
            String sn = null;
            String er = null;
            String ei = null;
            String sender_title = null;
            String receiver_title = null;
            String receiver_team_name = null;
            Integer receiver_pattern = null;
            String sender_team_name = null;
            String sender_bind_id = null;
            String receiver_bind_id = null;
            String exType = null;
            ImRoomInfo imRoomInfo = null;
            String sender_team_logo = null;
            String receiver_team_logo = null;
            // A null object name makes the string switch throw NullPointerException, and an
            // unmatched name leaves every field null.
            switch (objectName) {
                // Gson returns null for null or empty JSON, which is why this case checks e2; only
                // the receiver logo and name are taken.
                case ChatConstant.RECALL_TYPE:
                    //撤回消息
                    Extra e2 = new Gson().fromJson(item.getExtra(), Extra.class);
                    if (e2 != null) {
                        rl = e2.getReceiverLogoUrl();
                        rn = e2.getReceiverName();
                    }
                    break;
                // These six message types fall through to one shared block, so they all parse the
                // same Extra fields.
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
                    if (null != item) {
                        // Fallback here is extra, then baseExtra, then mExtra, like the
                        // adapter.
                        Extra e = new Gson().fromJson(TextUtils.isEmpty(item.getExtra()) ? TextUtils.isEmpty(item.getBaseExtra()) ? item.getmExtra() : item.getBaseExtra() : item.getExtra(), Extra.class);
                        // The mapping crosses names: exType takes the receiver id, sender_bind_id
                        // takes the receiver team id and receiver_bind_id takes the receiver user
                        // id.
                        rl = e.getReceiverLogoUrl();
                        rn = e.getReceiverName();
                        sl = e.getSenderLogoUrl();
                        sn = e.getSenderName();
                        er = e.getSenderRcId();
                        ei = e.getReceiverRcId();
                        exType = e.getReceiverId();
                        sender_title = e.getSenderMsgTitle();
                        receiver_title = e.getReceiverMsgTitle();
                        receiver_team_name = e.getReceiverTeamName();
                        receiver_pattern = e.getConvBusinessType();
                        sender_team_name = e.getSenderTeamName();
                        sender_bind_id = e.getReceiverTeamId();
                        receiver_bind_id = e.getReceiverUserId();
                        imRoomInfo = e.getImRoomInfo();
                        sender_team_logo = e.getSenderTeamLogoUrl();
                        receiver_team_logo = e.getReceiverTeamLogoUrl();
                    }
                    break;
                // Notices use the same extra, baseExtra, mExtra fallback but parse into
                // GroupInform, filling the same locals before falling into default.
                case ChatConstant.INFO_NTF:
                    //资讯公告
                    GroupInform e = new Gson().fromJson(TextUtils.isEmpty(item.getExtra()) ? TextUtils.isEmpty(item.getBaseExtra()) ? item.getmExtra() : item.getBaseExtra() : item.getExtra(), GroupInform.class);
                    rl = e.getReceiverLogoUrl();
                    rn = e.getReceiverName();
                    sl = e.getSenderLogoUrl();
                    sn = e.getSenderName();
                    er = e.getSenderRcId();
                    ei = e.getReceiverRcId();
                    exType = e.getReceiverId();
                    sender_bind_id = e.getReceiverTeamId();
                    receiver_bind_id = e.getReceiverUserId();
                    sender_title = e.getSenderMsgTitle();
                    receiver_title = e.getReceiverMsgTitle();
                    receiver_team_name = e.getReceiverTeamName();
                    receiver_pattern = e.getConvBusinessType();
                    sender_team_name = e.getSenderTeamName();
                    imRoomInfo = e.getImRoomInfo();
                    sender_team_logo = e.getSenderTeamLogoUrl();
                    receiver_team_logo = e.getReceiverTeamLogoUrl();
                default:
                    break;
            }
            // Only a conversation type value of 3 produces an Intent; any other value leaves i
            // null, so the method returns below without navigating.
            if (item.getConversationType().getValue() == 3) {
                i = new Intent(mView.getContext(), GroupChatActivity.class);
                i.putExtra("num", item.getUnreadMessageCount());
                // Passes 9 for a notice message and 0 for every other type.
                i.putExtra("flag", item.getObjectName().equals(ChatConstant.INFO_NTF) ? 9 : 0);
            }
            if (i == null) {
                return;
            }
            // Sends the notification status as its numeric value.
            i.putExtra("type", item.getNotificationStatus().getValue());
            i.putExtra("position", position);
            i.putExtra("id", item.getTargetId());
            // These key spellings must match what GroupChatActivity reads, so they have to stay as
            // they are.
            i.putExtra("senderRcId", er);
            i.putExtra("relceive_rc_id", ei);
            i.putExtra("relceive_id", exType);
            i.putExtra("relceive_name", rn);
            i.putExtra("relceive_path", rl);
            i.putExtra("senderName", sn);
            i.putExtra("senderPath", sl);
            i.putExtra("send_mes_title", sender_title);
            i.putExtra("recevier_mes_title", receiver_title);
            i.putExtra("sender_team_name", sender_team_name);
            i.putExtra("relceive_team_name", receiver_team_name);
            i.putExtra("ConvBusinessType", receiver_pattern);
            i.putExtra("sender_team_logo", sender_team_logo);
            i.putExtra("receiver_team_logo", receiver_team_logo);
            i.putExtra("imRoomInfo", imRoomInfo);
            i.putExtra("receiverUserId", receiver_bind_id);
            // The receiverTeamId extra carries sender_bind_id, which holds the receiver team id
            // taken from the extra.
            i.putExtra("receiverTeamId", sender_bind_id);
            i.putExtra("cleanMes", true);
        } else {
            // Replaces empty content on the item itself with "{}" so that Gson returns an object
            // instead of null and getBusinessCode can be called.
            if (TextUtils.isEmpty(item.getContent())) {
                item.setContent("{}");
            }
            MsgContent conditionCode = new Gson().fromJson(item.getContent(), MsgContent.class);
            String code = conditionCode.getBusinessCode();
            // The toast only informs the user, and execution carries on.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("businessCode值为空");
            }
            String id = item.getTargetId();
            // The substring keeps the "|" itself, so "a|b" becomes "|b".
            if (!TextUtils.isEmpty(id) && id.contains("|")) {
                int index = id.indexOf("|");
                id = id.substring(index);
            }
        }
        // Only the private branch with a type value of 3 reaches here with an Intent; it launches
        // from the view's context with an empty "bean" extra.
        if (null != i) {
            i.putExtra("bean", "");
            mView.getContext().startActivity(i);
        }
    }
}
