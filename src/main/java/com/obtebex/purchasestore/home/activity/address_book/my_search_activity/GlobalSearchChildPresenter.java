/*
 * Sends the child screen's paging DTO as a POST to the contacts queryCollect endpoint and reports
 * the outcome to the view. Success passes the response's data and failure passes null, so the view
 * has to treat null as an error.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_search_activity;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.activity.address_book.my_search_activity.result.GlobalSearchVO;
import com.obtebex.purchasestore.home.model.request.GlobalSearchChildDTO;

import java.lang.reflect.Type;

/**
 * Description: 全局搜索子页面
 *
 */
public class GlobalSearchChildPresenter extends BasePresenterImpl<GlobalSearchChildContract.View> implements GlobalSearchChildContract.Presenter {


    @Override
    public void queryAll(GlobalSearchChildDTO GlobalSearchChildDTO) {
        // An anonymous TypeToken subclass keeps the generic Response<GlobalSearchVO> type, which
        // erasure would otherwise lose, so the body can be parsed into it.
        final Type type = new TypeToken<Response<GlobalSearchVO>>() {
        }.getType();
        final  String url = "https://api.backend.example/api-business/api/imContacts/queryCollect";
        HttpClient.request(mView.getNetTag(), type, (request, responseFileKeywordEntry) -> {
                    mView.requestQueryCollectSuccess(responseFileKeywordEntry.getData());
                })
                .onFailure(failure -> {
                    mView.requestQueryCollectSuccess(null);
                })
                .url(url)
                .post(GlobalSearchChildDTO);
    }
}
