package com.obtebex.purchasestore.home.fragment.message;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.ImRoomInfo;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.model.CreateRoomBean;
import com.brarerix.api_base.model.CreateRoomDTO;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.chat.constant.ChatConstant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.chat.groupchat.GroupChatActivity;
import com.obtebex.purchasestore.home.base.Extra;
import com.obtebex.purchasestore.home.base.PushUtils;
import com.obtebex.purchasestore.home.base.listener.OnDelConversationListener;
import com.obtebex.purchasestore.home.fragment.message.model.request.GroupInform;
import com.obtebex.purchasestore.home.fragment.message.model.request.MsgContent;
import com.obtebex.purchasestore.home.model.MessageBean;
import com.obtebex.purchasestore.home.model.request.MessageDTO;
import com.obtebex.purchasestore.home.model.request.MessageUnReadNumDTO;

/**
 * Presenter for the message list. Network calls reply through the view, and goSecondPage builds
 * the intent that opens a chat.
 */
public class ImMessagePresenter extends BasePresenterImpl<ImMessageContract.View> implements ImMessageContract.Presenter {

    @Override
    public void requestData(MessageDTO messageDTO, SmartRefreshLayout refreshLayout) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<MessageBean>>>() {
                }.getType(),
                (request, response) -> {
                    PageVO<MessageBean> data = response.getData();
                    mView.requestDataSuccess(data);
                })
                .onFailure((httpFailure) -> mView.requestDataFailure(httpFailure))
                .url("https://api.obtebex.net/api-manage/api/manage/msg/queryPage")
                .post(messageDTO);
    }

    @Override
    public void requestCreateRoom(String senderTeamId) {
        CreateRoomDTO dto = new CreateRoomDTO();
        dto.setReceiverTeamId(senderTeamId);
        // Every room requested here is sent with business type "0".
        dto.setConvBusinessType("0");

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreateRoomBean>>() {
                }.getType(),
                (request, response) -> {
                    CreateRoomBean data = response.getData();
                    mView.requestCreateRoomSuccess(data);
                })
                .onFailure((httpFailure) -> mView.requestCreateRoomSuccess(null))
                .url("https://api.obtebex.net/api-business/api/imRoom/getOrCreateRoom")
                .post(dto);
    }

    @Override
    public void requestUnReadNum() {
        MessageUnReadNumDTO dto = new MessageUnReadNumDTO("SHOP");
        // task is false here but null in requestReadAllMessage. Both calls use "SHOP".
        dto.setTask(false);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> {
                    String data = response.getData();
                    mView.requestUnReadNumSuccess(data);
                })
                .url("https://api.obtebex.net/api-manage/api/manage/msg/unread/num")
                .post(dto);
    }

    @Override
    public void deleteConversion(String conversionId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> {
                    String data = response.getData();
                    mView.requestdeleteConversion(data);
                })
                .url("https://api.obtebex.net/api-business/api/imRoom/deleteConversation")
                .get(conversionId);
    }

    @Override
    public void requestReadAllMessage() {
        MessageUnReadNumDTO dto = new MessageUnReadNumDTO("SHOP");
        dto.setTask(null);
        // A progress dialog is shown for this request. Only success reaches the view.
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> {
                    mView.requestReadMessageSuccess();
                })
                .showProgress(mView.getContext())
                .url("https://api.obtebex.net/api-manage/api/manage/msg/oneKeyView")
                .post(dto);
    }

    @Override
    public void del(LatestMessage message, OnDelConversationListener onDelConversationListener) {
        PushUtils.clearMessagesUnreadStatus(message.getConversationType(), message.getTargetId(), onDelConversationListener);
    }

    @Override
    public void goSecondPage(BaseQuickAdapter baseQuickAdapter, LatestMessage latestMessage, int pos) {
        String user_id = MMKVUtils.getData("user_id", "");
        String senderUserId = latestMessage.getSenderUserId();
        Intent intent = null;
        // Only real private messages can open a screen. The else branch parses the content but
        // never sets an intent, so nothing is started from it.
        if (latestMessage.isRealPrivate()) {
            String receiverName = null;
            String receiverLogoUrl = null;
            String senderName = null;
            String senderLogoUrl = null;
            String senderRcId = null;
            String relceiveRcId = null;
            String relceiveId = null;
            String senderMesTitle = null;
            String receiverMesTitle = null;
            String sendTeamName = null;
            String recevierTeamName = null;
            Integer ConvBusinessType = null;
            String senderTeamLogo = null;
            String receiverTeamLogo = null;
            String receiverTeamId = null;
            String receiverUserId = null;
            ImRoomInfo imRoomInfo = null;
            // Each case fills the values later put into the intent. An objectName outside these
            // cases leaves them all null, and a null objectName throws in the switch.
            switch (latestMessage.getObjectName()) {
                case ChatConstant.RECALL_TYPE:
                    // RC:RcNtf reads only baseExtra and fills only the receiver name and logo.
                    Extra extra = new Gson().fromJson(latestMessage.getBaseExtra(), Extra.class);
                    if (extra == null) extra = new Extra();
                    receiverLogoUrl = extra.getReceiverLogoUrl();
                    receiverName = extra.getReceiverName();
                    break;
                //语音消息
                case ChatConstant.VOICE_TYPE:
                    // 图片消息
                case ChatConstant.IMG_TYPE:
                    // 位置 消息
                case ChatConstant.LOCATION_TYPE:
                    //文本消息
                case ChatConstant.TEXT_TYPE:
                    // 文件消息
                case ChatConstant.FILE_TYPE:
                    // 图片卡片消息
                case ChatConstant.IMG_TEXT_TYPE:
                case ChatConstant.GOOD_DETAIL_TYPE:
                case ChatConstant.BIG_NEED_TYPE:
                    if (latestMessage != null) {
                        // The extra source is chosen in priority order: extra if non-empty, else
                        // baseExtra if non-empty, else mExtra. The chosen string must parse to an
                        // object, because Gson returns null for null or empty input.
                        String extraString = TextUtils.isEmpty(latestMessage.getExtra()) ?
                                TextUtils.isEmpty(latestMessage.getBaseExtra()) ?
                                        latestMessage.getmExtra() : latestMessage.getBaseExtra() :
                                latestMessage.getExtra();

                        Extra extra2 = new Gson().fromJson(extraString, Extra.class);
                        if (extra2 == null) extra2 = new Extra();
                        receiverLogoUrl = extra2.getReceiverLogoUrl();
                        receiverName = extra2.getReceiverName();
                        senderLogoUrl = extra2.getSenderLogoUrl();
                        senderName = extra2.getSenderName();
                        senderRcId = extra2.getSenderRcId();
                        relceiveRcId = extra2.getReceiverRcId();
                        relceiveId = extra2.getReceiverId();
                        senderMesTitle = extra2.getSenderMsgTitle();
                        receiverMesTitle = extra2.getReceiverMsgTitle();
                        recevierTeamName = extra2.getReceiverTeamName();
                        ConvBusinessType = extra2.getConvBusinessType();
                        sendTeamName = extra2.getSenderTeamName();
                        receiverTeamId = extra2.getReceiverTeamId();
                        receiverUserId = extra2.getReceiverUserId();
                        imRoomInfo = extra2.getImRoomInfo();
                        senderTeamLogo = extra2.getSenderTeamLogoUrl();
                        receiverTeamLogo = extra2.getReceiverTeamLogoUrl();
                    }
                    break;
                //系统通知
                case ChatConstant.INFO_NTF:
                    // Same source priority as the message cases above, but parsed as GroupInform
                    // instead of Extra.
                    String extra2 = TextUtils.isEmpty(latestMessage.getExtra()) ?
                            TextUtils.isEmpty(latestMessage.getBaseExtra()) ?
                                    latestMessage.getmExtra() : latestMessage.getBaseExtra() :
                            latestMessage.getExtra();
                    GroupInform inform = new Gson().fromJson(extra2, GroupInform.class);
                    receiverLogoUrl = inform.getReceiverLogoUrl();
                    receiverName = inform.getReceiverName();
                    senderLogoUrl = inform.getSenderLogoUrl();
                    senderName = inform.getSenderName();
                    senderRcId = inform.getSenderRcId();
                    relceiveRcId = inform.getReceiverRcId();
                    relceiveId = inform.getReceiverId();
                    senderMesTitle = inform.getSenderMsgTitle();
                    receiverMesTitle = inform.getReceiverMsgTitle();
                    recevierTeamName = inform.getReceiverTeamName();
                    ConvBusinessType = inform.getConvBusinessType();
                    sendTeamName = inform.getSenderTeamName();
                    imRoomInfo = inform.getImRoomInfo();

                    receiverTeamId = inform.getReceiverTeamId();
                    receiverUserId = inform.getReceiverUserId();

                    senderTeamLogo = inform.getSenderTeamLogoUrl();
                    receiverTeamLogo = inform.getReceiverTeamLogoUrl();
                    break;
            }

            // Only conversation type value 3 creates an intent. flag is 9 for RC:InfoNtf and 0 for
            // every other type.
            if (latestMessage.getConversationType().getValue() == 3) {
                intent = new Intent(mView.getContext(), GroupChatActivity.class);
                intent.putExtra("num", latestMessage.getUnreadMessageCount());
                intent.putExtra("flag", latestMessage.getObjectName().equals(ChatConstant.INFO_NTF) ? 9 : 0);
            }
            if (intent != null) {
                // Extra key names, spelling included, form the contract with the activity that
                // reads them.
                intent.putExtra("type", latestMessage.getNotificationStatus().getValue());
                intent.putExtra("position", pos);
                intent.putExtra("id", latestMessage.getTargetId());
                intent.putExtra("senderRcId", senderRcId);//登录人的RcId
                intent.putExtra("relceive_rc_id", relceiveRcId);//对方的RcId
                intent.putExtra("relceive_id", relceiveId);//对方的id
                intent.putExtra("relceive_name", receiverName);//对方的名称
                intent.putExtra("relceive_path", receiverLogoUrl);//对方的头像
                intent.putExtra("senderName", senderName);//登录人的名称
                intent.putExtra("senderPath", senderLogoUrl);//登录人的头像
                intent.putExtra("send_mes_title", senderMesTitle);//登录人身份（企业）
                intent.putExtra("recevier_mes_title", receiverMesTitle);//对方身份（企业）
                intent.putExtra("sender_team_name", sendTeamName);//登录人团队
                intent.putExtra("relceive_team_name", recevierTeamName);//对方团队
                intent.putExtra("ConvBusinessType", ConvBusinessType);
                intent.putExtra("sender_team_logo", senderTeamLogo);
                intent.putExtra("receiver_team_logo", receiverTeamLogo);

                intent.putExtra("receiverUserId", receiverUserId);
                intent.putExtra("receiverTeamId", receiverTeamId);
                intent.putExtra("imRoomInfo", imRoomInfo);

                // This path always sends cleanMes as false.
                intent.putExtra("cleanMes", false);
            }

        } else {
            // Empty content is replaced with "{}" so Gson returns an empty MsgContent instead of
            // null. Its businessCode is then empty, which triggers the toast below.
            if (TextUtils.isEmpty(latestMessage.getContent()))
                latestMessage.setContent("{}");
            MsgContent msgContent = new Gson().fromJson(latestMessage.getContent(), MsgContent.class);
            String businessCode = msgContent.getBusinessCode();
            if (TextUtils.isEmpty(businessCode))
                ToastUtils.showShort("businessCode值为空");
            String targetId = latestMessage.getTargetId();
            if (!TextUtils.isEmpty(targetId) && targetId.contains("|")) {
                targetId.substring(targetId.indexOf("|"));
            }

        }
        if (intent != null) {
            // "bean" is always sent as an empty string.
            intent.putExtra("bean", "");
            mView.getContext().startActivity(intent);
        }
    }

}
