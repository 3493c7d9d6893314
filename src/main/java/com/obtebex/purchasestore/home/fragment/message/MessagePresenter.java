/*
 * Handles the message list screen: each network method sends one HttpClient request tagged with
 * the view's net tag and reports the outcome back to the view held in mView. The paged query and
 * the unread total send both success and failure to the view. The read, read-all and delete calls
 * show a progress indicator on the view's context and report only success. goSecondPage parses a
 * conversation's JSON extra to collect receiver details and, for group conversations, starts
 * GroupChatActivity with them. A view must be attached before any method runs, since every path
 * dereferences mView.
 */
package com.obtebex.purchasestore.home.fragment.message;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.LatestMessage;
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
import com.obtebex.purchasestore.home.model.request.MessageDelDTO;
import com.obtebex.purchasestore.home.model.request.MessageUnReadNumDTO;
import com.obtebex.purchasestore.home.model.request.UnMessageDTO;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenterImpl<MessageContract.View> implements MessageContract.Presenter {
    @Override
    public void requestData(MessageDTO remindTypeDTO, SmartRefreshLayout refreshLayout) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the body is
        // parsed as a page of MessageBean rather than raw maps.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<MessageBean>>>() {
                }.getType(), (request, response) -> {
                    mView.requestDataSuccess(response.getData());
                })
                .onFailure(httpFailure -> {
                    // Failures are handed to the view as-is, which lets it end the refresh state;
                    // the refreshLayout parameter itself is not used here.
                    mView.requestDataFailure(httpFailure);
                })
                .url("https://api.purchase.example/api-manage/api/manage/msg/queryPage")
                .post(remindTypeDTO);
    }

    @Override
    public void requestMessageNum(UnMessageDTO unMessageDTO) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Integer>>() {
                }.getType(), (request, response) -> {
                    mView.requestMessageNumSuccess(response.getData());
                })
                .onFailure(httpFailure -> {
                    // A failed count request is reported through the success callback with null,
                    // so requestMessageNumSuccess must accept a null Integer.
                    mView.requestMessageNumSuccess(null);
                })
                .url("https://api.purchase.example/api-business/api/imRecord/getAllUnread")
                .post(unMessageDTO);
    }

    @Override
    public void requestUnReadNum() {
        MessageUnReadNumDTO dto = new MessageUnReadNumDTO("SHOP");
        // task is set to false here, while requestReadAllMessage sends the same DTO type with task
        // null, so the two requests differ in that field.
        dto.setTask(false);
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(), (request, response) -> {
                    // No failure handler is attached, so on error the view gets no callback at
                    // all.
                    mView.requestUnReadNumSuccess(response.getData());
                })
                .url("https://api.purchase.example/api-manage/api/manage/msg/unread/num")
                .post(dto);
    }

    @Override
    public void del(LatestMessage latestMessage, OnDelConversationListener listener) {
        // Only clears the unread status for this conversation's type and target id; the listener
        // receives the result, not the view.
        PushUtils.clearMessagesUnreadStatus(latestMessage.getConversationType(), latestMessage.getTargetId(), listener);
    }

    @Override
    public void requestReadMessage(String id) {
        // No response type is given, so only completion matters and the body is ignored.
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> {
                    mView.requestReadMessageSuccess();
                })
                .showProgress(mView.getContext())
                .url("https://api.purchase.example/api-manage/api/manage/msg/view/" + id)
                .post(new Object());
    }

    @Override
    public void requestReadAllMessage() {
        MessageUnReadNumDTO all = new MessageUnReadNumDTO("SHOP");
        all.setTask(null);
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> {
                    // Reuses the single-message success callback, so the view cannot tell a
                    // read-all result from a one-message read.
                    mView.requestReadMessageSuccess();
                })
                .showProgress(mView.getContext())
                .url("https://api.purchase.example/api-manage/api/manage/msg/oneKeyView")
                .post(all);
    }

    @Override
    public void requestReadDel(String id, int position) {
        MessageDelDTO delDT= new MessageDelDTO();
        // The endpoint takes a list of ids; a single id is wrapped so one row can be deleted with
        // the same request shape.
        List<String> messageDTOS = new ArrayList<>();
        messageDTOS.add(id);
        delDT.setMsgIds(messageDTOS);
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> {
                    // position is captured by the lambda and echoed back unchanged, so the view
                    // removes the row it asked about even if the list has changed meanwhile.
                    mView.requestDeteleMessageSuccess(position);
                })
                .showProgress(mView.getContext())
                .url("https://api.purchase.example/api-manage/api/manage/msg/del")
                .post(delDT);
    }

    @Override
    public void goSecondPage(BaseQuickAdapter baseQuickAdapter, LatestMessage latestMessage, int postion) {
        String uidS = MMKVUtils.getData("user_id", "");
        Intent intent = null;
        if(latestMessage.isRealPrivate()) {
            Gson gson = new Gson();

            String logoUrl = null, title = null;
            String receiverUserId=null;
            String receiverTeamId=null;
            // Which JSON fields are read depends on the object name: recall notices take logo and
            // message title, and the content types take logo, team name and receiver ids.
            switch (latestMessage.getObjectName()) {
                case ChatConstant.RECALL_TYPE://应用通知类
                    Extra extraService = gson.fromJson(latestMessage.getExtra(), Extra.class);
                    if (extraService != null) {
                        logoUrl = extraService.getReceiverLogoUrl();
                        title = extraService.getReceiverMsgTitle();
                    }
                    break;
                case ChatConstant.IMG_TYPE://图片类型
                case ChatConstant.TEXT_TYPE://文本类型
                case ChatConstant.FILE_TYPE://文件类型
                case ChatConstant.IMG_TEXT_TYPE://图文类型
                case ChatConstant.VOICE_TYPE://语音类型
                case ChatConstant.LOCATION_TYPE://地址类型
                    if(latestMessage!=null) {
                        // An empty extra falls back to the base extra; if both are empty, Gson
                        // returns null, and the fields stay null.
                        Extra extra = gson.fromJson(TextUtils.isEmpty(latestMessage.getExtra())
                                ? latestMessage.getBaseExtra() : latestMessage.getExtra(), Extra.class);
                        if (extra != null) {
                            logoUrl = extra.getReceiverLogoUrl();
                            title = extra.getReceiverTeamName();
                            receiverUserId= extra.getReceiverUserId();
                            receiverTeamId= extra.getReceiverTeamId();
                        }
                    }
                    break;
                case ChatConstant.INFO_NTF://消息类别本地通知
                    GroupInform extraLocal = gson.fromJson(latestMessage.getExtra(), GroupInform.class);
                    break;
            }

            // only group conversations open a chat page
            if (latestMessage.getConversationType().getValue() == 3) {
                // Example: a group conversation whose object name is INFO_NTF gets flag 9, and any
                // other object name gets flag 0.
                int flag = 0;
                if (latestMessage.getObjectName().equals(ChatConstant.INFO_NTF)) {
                    flag = 9;
                }
                intent = new Intent(mView.getContext(), GroupChatActivity.class);
                intent.putExtra("num", latestMessage.getUnreadMessageCount());
                intent.putExtra("flag", flag);
            }
            if (intent != null) {
                // Common extras are added only when a chat intent was created; for any other
                // conversation type, intent stays null and nothing below runs.
                intent.putExtra("type", latestMessage.getNotificationStatus().getValue());
                intent.putExtra("position", postion);
                intent.putExtra("id", latestMessage.getTargetId());
                // The extra keys are spelled as the receiving activity reads them and must not be
                // renamed on one side only.
                intent.putExtra("relceive_name", title);
                intent.putExtra("relceive_path",logoUrl);
                intent.putExtra("receiverUserId",receiverUserId);
                intent.putExtra("receiverTeamId",receiverTeamId);
            }
        } else {
            // An empty content is replaced with an empty JSON object, so Gson yields a MsgContent
            // with null fields instead of null.
            if (TextUtils.isEmpty(latestMessage.getContent())) {
                latestMessage.setContent("{}");
            }
            MsgContent msgContent = new Gson().fromJson(latestMessage.getContent(), MsgContent.class);
            String businessCode = msgContent.getBusinessCode();
            if (TextUtils.isEmpty(businessCode)) {
                // The toast is only a notice; processing continues with the null or empty
                // businessCode.
                ToastUtils.showShort("businessCode值为空");
            }
            String id = latestMessage.getTargetId();
            // The id is trimmed at the first "|" only when one is present; ids without it are left
            // as they are.
            if (!TextUtils.isEmpty(id) && id.contains("|")) {
                int end = id.indexOf("|");
                id = id.substring(end);
            }
        }

        // An activity is started only when the private, group branch above built an intent.
        if (null != intent) {
            intent.putExtra("bean", "");
            mView.getContext().startActivity(intent);
        }
    }


}
