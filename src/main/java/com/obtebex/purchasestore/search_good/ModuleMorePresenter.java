/*
 * Posts the DTO for per-category counts and passes the parsed list to the view. The TypeToken
 * keeps the generic List type so that Gson can parse the response.
 */
package com.obtebex.purchasestore.search_good;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.model.request.HomeModuleAgentNumDTO;
import com.obtebex.purchasestore.home.model.result.HomeModuleAgentNumVO;

import java.util.List;

public class ModuleMorePresenter extends BasePresenterImpl<ModuleMoreContract.View>
        implements ModuleMoreContract.Presenter {
    @Override
    public void requestModuleAgentNum(HomeModuleAgentNumDTO requestDTO) {
        // On failure the success callback is called with null, so the view must treat null as
        // having no data.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomeModuleAgentNumVO>>>() {
                        }.getType(),
                (request, response) -> mView.requestModuleAgentNumSuccess(response.getData()))
                .onFailure(failure -> mView.requestModuleAgentNumSuccess(null))
                .url("https://api.store-service.example/api-manage/api/manage/msg/task/handleTaskNumByCategory")
                .post(requestDTO);
    }
}
