/*
 * Sends the pending count request for the more-modules screen and hands the result back to its
 * view.
 */
package com.obtebex.purchasestore.home.fragment.home_page.home_module_more;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.model.request.HomeModuleAgentNumDTO;
import com.obtebex.purchasestore.home.model.result.HomeModuleAgentNumVO;

import java.util.List;

public class HomeModuleMorePresenter extends BasePresenterImpl<HomeModuleMoreContract.View>
        implements HomeModuleMoreContract.Presenter {

    @Override
    public void requestModuleAgentNum(HomeModuleAgentNumDTO homeModuleAgentNumDTO) {
        // Posts the DTO as the request body, tagged with the view's network tag. The TypeToken
        // keeps the generic type, so the reply parses as a Response of a List. Success passes the
        // data list and failure passes null, so the view handles both through one callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomeModuleAgentNumVO>>>() {
        }.getType(), (r, p) -> {
            mView.requestModuleAgentNumSuccess(p.getData());
        }).onFailure(failure -> {
            mView.requestModuleAgentNumSuccess(null);
        }).url("https://api.store.example/api-manage/api/manage/msg/task/handleTaskNumByCategory")
                .post(homeModuleAgentNumDTO);
    }
}
