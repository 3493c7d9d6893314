/*
 * Posts the two module switch requests through HttpClient, tagged with the view's net tag, and
 * passes the data field of each Response to the matching view callback.
 */
package com.obtebex.purchasestore.home.fragment.mine.function;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class VersionFunctionSettingsPresenter extends BasePresenterImpl<VersionFunctionSettingsContract.View> implements VersionFunctionSettingsContract.Presenter {

    @Override
    public void queryModuleSwitch(QueryModuleSwitchDTO dto) {
        // The anonymous TypeToken subclass keeps the full generic type, so the reply parses as a
        // Response holding a list of ModuleSwitchBean; this query sets no failure handler.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<ModuleSwitchBean>>>() {
                }.getType(),
                (request, result) -> mView.queryModuleSwitchSuccess(result.getData()))
                .url("https://api.vendor.example/api-module/api/solution/queryModuleSwitch")
                .post(dto);
    }

    @Override
    public void updateTeamModuleSwitch(UpdateModuleSwitchDTO dto) {
        // A failed update is reported as a null result through the success callback, so the view
        // reloads its list after either outcome.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, result) -> mView.updateTeamModuleSwitchSuccess(result.getData()))
                .onFailure((HttpFailure failure) -> mView.updateTeamModuleSwitchSuccess(null))
                .url("https://api.vendor.example/api-module/api/solution/updateTeamModuleSwitch")
                .post(dto);
    }
}
