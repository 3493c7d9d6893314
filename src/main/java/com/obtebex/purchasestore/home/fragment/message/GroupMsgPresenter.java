/*
 * Carries out the group-details presenter. The friend add and the friend check each send an HTTP
 * request through HttpClient, tagged with the view's net tag. Each decodes a Response<Boolean> and
 * passes its data, which may be null, straight to the matching view callback. Clearing history
 * first shows a warning dialog, and only when the user confirms does it clear the local group
 * conversation through PushUtils.
 */
package com.obtebex.purchasestore.home.fragment.message;

import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.DialogUtils;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.result.ImContactsAddDTO;
import com.obtebex.purchasestore.home.base.PushUtils;

import io.rong.imlib.model.Conversation;

public class GroupMsgPresenter extends BasePresenterImpl<GroupMsgContract.View> implements GroupMsgContract.Presenter {

    @Override
    public void addImFriend(ImContactsAddDTO imContactsAddDTO) {
        // The anonymous TypeToken subclass keeps the generic type Response<Boolean>, so the body
        // is decoded with its Boolean data.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> {
                    Boolean bean = response.getData();
                    mView.requestImAddFriendSuccess(bean);
                })
                .url("https://api.obtebex.net/api-business/api/imContacts/add")
                .post(imContactsAddDTO);
    }

    @Override
    public void queryIsFriend(String friendTeamId, String friendUserId) {
        // The team id and the user id are passed to get in that order.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> {
                    Boolean bean = response.getData();
                    mView.requestUserDetailsSuccess(bean);
                })
                .url("https://api.obtebex.net/api-business/api/imContacts/isFriend")
                .get(friendTeamId, friendUserId);
    }

    @Override
    public void clearChatRecord(String conversionId) {
        // The confirm colour is macketColorEC2E2E when PushConstant.COMPANY_APP_TYPE equals 2, and
        // purchaColor166BFF for any other value.
        DialogUtils.showWarningDialog(mView.getContext(),
                mView.getContext().getString(R.string.oa_clear_chat_record_success),
                null,
                mView.getContext().getString(R.string.cancel),
                mView.getContext().getString(R.string.sure),
                PushConstant.COMPANY_APP_TYPE == 2 ? mView.getContext().getColor(R.color.macketColorEC2E2E) : mView.getContext().getColor(R.color.purchaColor166BFF),
                () -> PushUtils.clearChatRecord(Conversation.ConversationType.GROUP, conversionId, success -> {
                    // The view is notified only on success, and a false result does nothing.
                    if (success) {
                        mView.clearChatRecordSuccess();
                    }
                }));

    }


}
