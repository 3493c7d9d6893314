/*
 * Sends the two service-mode network calls through HttpClient, each tagged with the view's net tag
 * and showing progress on the view's context. Each response is parsed as a Response of the bean
 * type named by its TypeToken, and its data is handed unchanged to the matching View callback,
 * which then decides what to do with a null.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;

/**
 * MVP：服务模式
 */
public class ServiceModePresenter extends BasePresenterImpl<ServiceModeContract.View>
        implements ServiceModeContract.Presenter {

    /**
     * Both endpoints are fixed absolute URLs, unlike the share link in the activity, which is
     * built from SystemConfig.
     */
    private static final String URL_SERVICE_RESIVER = "https://api.purchase-platform.example/api-business/api/imReceiver/getZcReceiver";
    private static final String URL_CREATE_SESSION = "https://api.purchase-platform.example/api-business/api/imRoom/getOrCreateRoom";

    @Override
    public void requestServiceZcReceiver() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ServiceZCReceiveBean>>(){}.getType(),
                (request, response) -> mView.requestServiceZcReceiverSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url(URL_SERVICE_RESIVER)
                .get();
    }

    @Override
    public void requestCreateRoom(CreateSessionDTO dto) {
        // Posts the DTO as the request body. Unlike the lookup, this request also routes failures
        // to the view through onCreateSessionFailure, passing the failure message.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreateSessionBean>>(){}.getType(),
                        (request, response) -> mView.onCreateSessionSuccess(response.getData()))
                .onFailure(failure -> mView.onCreateSessionFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url(URL_CREATE_SESSION)
                .post(dto);
    }
}
