/*
 * Sends each message-center request through HttpClient, tagged with the view's network tag, and
 * forwards the result to the matching View callback. Typed requests decode the body with a Gson
 * TypeToken for Response wrapping the payload type. Read, read-all and delete requests only signal
 * success and show a progress indicator on the view's context. Only the list and IM unread-count
 * requests register a failure handler.
 */
package com.obtebex.purchasestore.home.activity;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.home.model.MessageBean;
import com.obtebex.purchasestore.home.model.request.MessageDTO;
import com.obtebex.purchasestore.home.model.request.MessageDelDTO;
import com.obtebex.purchasestore.home.model.request.MessageUnReadNumDTO;
import com.obtebex.purchasestore.home.model.request.UnMessageDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * Description:消息中心
 * </pre>
 */
public class MessagePresenter extends BasePresenterImpl<MessageContract.View> implements MessageContract.Presenter {

    @Override
    public void requestData(MessageDTO mDto, SmartRefreshLayout mRefreshLayout) {
        // The anonymous TypeToken subclass keeps Response<PageVO<MessageBean>> at runtime so the
        // body decodes into a page of messages.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<MessageBean>>>() {
                }.getType(),
                (request, response) -> mView.requestDataSuccess(response.getData())
        ).onFailure(httpFailure -> mView.requestDataFailure(httpFailure)
        ).url("https://api.purchase-platform.example/api-manage/api/manage/msg/queryPage"
        ).post(mDto);
    }

    @Override
    public void requestMessageNum(UnMessageDTO mDto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Integer>>() {
                }.getType(),
                (request, response) -> mView.requestMessageNumSuccess(response.getData())
        ).onFailure(httpFailure -> {
            // A failed count is reported as null through the success callback, not a failure
            // callback, so the view must handle null.
            mView.requestMessageNumSuccess(null);
        }).url("https://api.purchase-platform.example/api-business/api/imRecord/getAllUnread"
        ).post(mDto);
    }


    @Override
    public void requestUnReadNum() {
        // Unread-count and read-all both build the body with "SHOP"; this one sets the task flag
        // to false, while read-all sets it to null.
        MessageUnReadNumDTO mDto = new MessageUnReadNumDTO("SHOP");
        mDto.setTask(false);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> mView.requestUnReadNumSuccess(response.getData())
        ).url("https://api.purchase-platform.example/api-manage/api/manage/msg/unread/num"
        ).post(mDto);
    }

    @Override
    public void requestReadMessage(String msgId) {
        // The message id is appended to the URL path and an empty Object is posted as the body.
        HttpClient.request(mView.getNetTag()
        ).onSuccess((request, response) -> mView.requestReadMessageSuccess()
        ).showProgress(mView.getContext()
        ).url("https://api.purchase-platform.example/api-manage/api/manage/msg/view/" + msgId
        ).post(new Object());
    }

    @Override
    public void requestReadAllMessage() {
        MessageUnReadNumDTO mDto = new MessageUnReadNumDTO("SHOP");
        mDto.setTask(null);
        HttpClient.request(mView.getNetTag()
        ).onSuccess((request, response) -> mView.requestReadMessageSuccess()
        ).showProgress(mView.getContext()
        ).url("https://api.purchase-platform.example/api-manage/api/manage/msg/oneKeyView"
        ).post(mDto);
    }

    @Override
    public void requestReadDel(String msgId, int position) {
        MessageDelDTO delDTO = new MessageDelDTO();
        // The delete body takes a list of ids; this single-element list deletes one message, and
        // position is only echoed back to the view on success.
        List<String> objects = new ArrayList<>();
        objects.add(msgId);
        delDTO.setMsgIds(objects);
        HttpClient.request(mView.getNetTag()
        ).onSuccess((request, response) -> mView.requestDeteleMessageSuccess(position)
        ).showProgress(mView.getContext()
        ).url("https://api.purchase-platform.example/api-manage/api/manage/msg/del"
        ).post(delDTO);
    }
}
