/*
 * Sends the MessageDTO as a POST to the contact page endpoint, tagged with the view's network tag.
 * It parses the reply as Response<PageVO<AddressListVO>> and passes its data to
 * requestDataSuccess, or passes the failure to requestDataFailure.
 */
package com.obtebex.purchasestore.home.activity.address_book;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

public class AddFriendPresenter extends BasePresenterImpl<AddFriendContract.View> implements AddFriendContract.Presenter {
    @Override
    public void requestData(MessageDTO request, SmartRefreshLayout mRefreshLayout) {
        // The anonymous TypeToken subclass keeps the full nested generic type at runtime, which
        // Gson needs because of type erasure.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<AddressListVO>>>() {
                }.getType(), (call, response) -> mView.requestDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestDataFailure(failure))
                .url("https://api.store.example/api-business/api/imContacts/queryUserPage")
                .post(request);
    }
}
