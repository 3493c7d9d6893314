/*
 * Sends the to-do page query as a POST and routes the outcome back to the view. The parsed
 * response's inner data goes to requestDataSuccess, and a failure goes to requestDataFailure.
 */
package com.obtebex.purchasestore.home.fragment.home_page.agent;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.model.MessageBean;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

public class AgentListPresenter extends BasePresenterImpl<AgentListContract.View> implements AgentListContract.Presenter {

    @Override
    public void requestData(MessageDTO messageDTO, boolean isProgress) {
        // The TypeToken makes the client parse the body as a Response wrapping a page of message
        // beans. The success callback unwraps it with getData, which may hand the view null.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<MessageBean>>>() {
                }.getType(),
                (object, data) -> mView.requestDataSuccess(data.getData()));
        request.onFailure(failure -> mView.requestDataFailure(failure));
        // The progress indicator is shown only when requested, which the activity does for loads
        // triggered by resume.
        if (isProgress) {
            request.showProgress(mView.getContext());
        }
        // The handlers and progress setup are attached before post, so they are in place when the
        // request is sent.
        request.url("https://api.shop-platform.example/api-manage/api/manage/msg/queryPage")
                .post(messageDTO);
    }
}
